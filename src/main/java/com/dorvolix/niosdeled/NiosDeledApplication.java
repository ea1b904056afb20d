/*
 * Sets up the app-wide singletons, registers a notification channel on Android 8 and later, and on
 * a first run parses two bundled JSON assets into the database. Seeding is repeated at each start
 * until both saves report success, because only then is the flag stored.
 */
package com.dorvolix.niosdeled;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.dorvolix.niosdeled.db.DataSource;
import com.dorvolix.niosdeled.db.DatabaseManager;
import com.dorvolix.niosdeled.db.model.Download;
import com.dorvolix.niosdeled.db.model.HtmlDoc;
import com.dorvolix.niosdeled.prefs.AppPreferences;
import com.dorvolix.niosdeled.util.AppInitializer;
import com.dorvolix.niosdeled.util.DialogHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

/**
 * The app's start: initializes the singletons, creates the notification channel that
 * NotificationHelper posts to, and on the first start fills the database from the bundled assets.
 */
public class NiosDeledApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Called before anything below reads AppPreferences or DatabaseManager.
        AppInitializer.initialize(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("myChannel", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }

        if (!AppPreferences.getInstance().getInitSetupDone()) {
            try {
                Gson gson = new Gson();
                DataSource dataSource = DatabaseManager.getInstance();
                // The TypeToken carries the element type, which erasure drops from a plain List.
                List<HtmlDoc> htmlDocs = gson.fromJson(DialogHelper.readAssetAsString(this, "htmldocs.json"), new TypeToken<List<HtmlDoc>>() {
                }.getType());
                List<Download> downloads = gson.fromJson(DialogHelper.readAssetAsString(this, "downloads.json"), new TypeToken<List<Download>>() {
                }.getType());
                // The && stops early: if the html docs fail to save, the downloads are not tried
                // and the flag stays false, so the next start repeats both.
                if (dataSource.saveHtmlDocs(htmlDocs) && dataSource.saveDownloads(downloads))
                    AppPreferences.getInstance().setInitSetupDone(true);
            } catch (IOException e) {
                // A failed read leaves the flag unset, so seeding is tried again at the next
                // start.
                e.printStackTrace();
            }
        }
    }
}
