/*
 * Groups static UI helpers: dp-to-pixel conversion, a blocking progress dialog, reading an asset
 * into a string and an update check. checkForUpdate maps the stored default language to a language
 * id and fetches the matching AppVersion from the shared DatabaseManager. It compares that
 * version's code with the installed package's and shows an update dialog only when the stored one
 * is higher. The dialog's positive button opens the store page. The check needs DatabaseManager
 * and AppPreferences to be initialised first.
 */
package com.dorvolix.niosdeled.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorvolix.niosdeled.R;
import com.dorvolix.niosdeled.db.DataSource;
import com.dorvolix.niosdeled.db.DatabaseManager;
import com.dorvolix.niosdeled.db.model.AppVersion;
import com.dorvolix.niosdeled.prefs.AppPreferences;

import java.io.IOException;
import java.io.InputStream;

/**
 * Helpers for dialogs, app update checks and reading assets.
 */
public final class DialogHelper {

    /**
     * returns pixels so that items can be linked properly while setting sizes
     */
    public static int dpToPx(final int dp, final DisplayMetrics displayMetrics) {
        // applyDimension scales by screen density and Math.round rounds half up. At density 1.5,
        // 10 dp gives 15 px, and 3 dp gives 4.5, which rounds to 5.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics));
    }

    /**
     * creates and shows a progress dialog that cannot be cancelled and the user can neither touch outside it
     */
    public static ProgressDialog createProgressDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        // Shown first, so the custom layout set below replaces the default content the dialog
        // builds when it is created.
        progressDialog.show();
        if (progressDialog.getWindow() != null) {
            // A transparent window background leaves only the custom layout's own drawing visible.
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        progressDialog.setContentView(R.layout.progress_dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }

    private static void showUpdateDialog(final Context context, AppVersion appVersion) {

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, since the AlertDialog attaches the view itself.
        final View view = inflater.inflate(R.layout.version_update_layout_dialog, null);

        fillUpdateDialog(view, appVersion, context);
        // The negative button has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(context).
                setTitle(R.string.gpvch_header).
                setView(view).
                setPositiveButton(R.string.gpvch_button_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DialogHelper.openPlayStore(context);
                    }
                }).
                setNegativeButton(R.string.gpvch_button_negative, null).
                create().
                show();
    }

    public static void checkForUpdate(Context context, String packageName) {
        DataSource dataSource = DatabaseManager.getInstance();
        AppPreferences preferences = AppPreferences.getInstance();
        // Only the exact value "hi" maps to language id 1; any other stored value, including the
        // empty default, maps to 2.
        Long appLang = ("hi".equals(preferences.getAppDefaultLanguage())) ? 1L : 2L;
        AppVersion appVersion = dataSource.getAppVersion(appLang);
        // 0 means the package was not found, and the check is then skipped.
        int versionCode = getVersionCode(context, packageName);
        if (appVersion != null && versionCode != 0) {
            // A stored code of 12 against an installed 11 shows the dialog; an equal or lower code
            // shows nothing.
            if (appVersion.getVersionCode() > versionCode) {
                DialogHelper.showUpdateDialog(context, appVersion);
            }
        }
    }

    private static void fillUpdateDialog(final View view, final AppVersion appVersion, final Context context) {
        final TextView tvVersionCode = view.findViewById(R.id.tvVersionCode);
        // The app name, then ": ", then the version name from the stored record.
        tvVersionCode.setText(context.getString(R.string.app_name) + ": " + appVersion.getVersionName());
        final TextView tvChanges = view.findViewById(R.id.tvChanges);
        String changeLog = appVersion.getChangeLog();
        // A null or empty change log hides the whole changes section instead of showing blank
        // text.
        if (!TextUtils.isEmpty(changeLog)) {
            tvChanges.setText(changeLog);
        } else {
            View lnChangesInfo = view.findViewById(R.id.lnChangesInfo);
            lnChangesInfo.setVisibility(View.GONE);
        }
    }

    public static String readAssetAsString(Context context, String assetFileName) throws IOException {
        AssetManager assetManager = context.getAssets();
        InputStream inputStream = assetManager.open(assetFileName);

        byte[] buffer = new byte[inputStream.available()];
        inputStream.read(buffer);
        inputStream.close();

        // Bytes are decoded as UTF-8; an asset that cannot be opened surfaces as IOException to
        // the caller.
        return new String(buffer, "UTF-8");
    }

    private static int getVersionCode(Context context, String packageName) {
        int versionCode = 0;
        PackageManager packageManager = context.getPackageManager();
        try {
            // Flag 0 asks for no extra package data, since only versionCode is read.
            versionCode = packageManager.getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    private static void openPlayStore(Context context) {
        // The package name comes from the running app's context, not from the packageName given to
        // checkForUpdate.
        Context applicationContext = context.getApplicationContext();
        String packageName = applicationContext.getPackageName();
        // The package name is appended directly to the store link resource, so that link must end
        // where a package id belongs.
        String url = context.getString(R.string.app_google_play_store_link) + packageName;
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }


}
