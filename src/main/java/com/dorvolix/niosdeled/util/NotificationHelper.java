/*
 * Turns a PushNotification into a posted system notification. showNotification optionally
 * downloads an icon image and picks what a tap does from the action: open a URL, open one of the
 * mapped activities, or otherwise open the caller's resultIntent. It then builds either a
 * big-picture or an inbox-style notification. Each notification is posted under fixed id 121, so a
 * new one replaces the previous one. playNotificationSound separately plays a sound from the app's
 * raw resources.
 */
package com.dorvolix.niosdeled.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.Html;

import com.dorvolix.niosdeled.R;
import com.dorvolix.niosdeled.dto.PushNotification;
import com.dorvolix.niosdeled.push.FCMActivity;
import com.dorvolix.niosdeled.ui.home.HomeActivity;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class NotificationHelper {

    /**
     * Maps the destination names a push can carry to activity classes; names not listed fall back
     * to opening resultIntent.
     */
    Map<String, Class> activityClasses = new HashMap<>();
    private Context context = null;

    public NotificationHelper(Context context) {
        this.context = context;
        activityClasses.put("MainActivity", HomeActivity.class);
        activityClasses.put("SecondActivity", FCMActivity.class);
    }

    /**
     * Reads and decodes the image at iconUrl on the calling thread. Any failure gives null, and
     * the inbox style is used.
     */
    private Bitmap loadIcon(String iconUrl) {
        try {
            InputStream in = new URL(iconUrl).openStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public void playNotificationSound() {
        try {

            // Builds an android.resource URI for the raw resource named notification in this
            // package; any exception while getting or playing it is caught and printed.
            Uri alarmSound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/raw/notification");
            Ringtone ringtone = RingtoneManager.getRingtone(context, alarmSound);
            ringtone.play();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showNotification(PushNotification pn, Intent resultIntent) {
        String message = pn.getMessage();
        String title = pn.getTitle();
        String iconUrl = pn.getIconUrl();
        String action = pn.getAction();
        String actionDestination = pn.getActionDestination();


        Bitmap bigNotificationIcon = null;
        // Without an icon URL, no download is tried and the inbox style is used.
        if (iconUrl != null) {
            bigNotificationIcon = loadIcon(iconUrl);
        }

        PendingIntent resultPendingIntent = null;
        // "url" is checked first and actionDestination is parsed as the address to view. Action
        // "activity" with destination "MainActivity" opens HomeActivity, while an unknown
        // destination falls through to the default branch.
        if ("url".equals(action)) {
            //Open url in browser
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(actionDestination));
            // Request code 0 and no flags, so an existing matching PendingIntent is reused as it
            // is.
            resultPendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        } else if ("activity".equals(action) && activityClasses.containsKey(actionDestination)) {
            //Open the selected activity
            Intent intent = new Intent(context, activityClasses.get(actionDestination));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // FLAG_CANCEL_CURRENT cancels any earlier matching PendingIntent before creating this
            // one, so an older intent is not reused.
            resultPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        } else {
            //Open the app
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The flags set above change the caller's resultIntent in place. With CLEAR_TOP and
            // SINGLE_TOP, an activity already in the task has the ones above it cleared and
            // receives the intent instead of being recreated.
            resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        }

        Notification notification;
        // On Android 8.0 and later, the notification only appears if a channel with id "myChannel"
        // has been created.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "myChannel");
        if (bigNotificationIcon == null) {
            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            // The expanded inbox view shows the message as its single line.
            inboxStyle.addLine(message);
            notification = builder
                    .setSmallIcon(R.mipmap.app_ic)
                    .setTicker(title)
                    .setWhen(0)
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentIntent(resultPendingIntent)
                    .setStyle(inboxStyle)
                    .setSmallIcon(R.mipmap.app_ic)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_ic))
                    .setContentText(message)
                    .build();
        } else {

            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.setBigContentTitle(title);
            // Html.fromHtml strips markup so the summary is plain text, while the content text
            // below still uses the raw message.
            bigPictureStyle.setSummaryText(Html.fromHtml(message).toString());
            bigPictureStyle.bigPicture(bigNotificationIcon);
            notification = builder
                    .setSmallIcon(R.mipmap.app_ic)
                    .setTicker(title)
                    .setWhen(0)
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentIntent(resultPendingIntent)
                    .setStyle(bigPictureStyle)
                    .setSmallIcon(R.mipmap.app_ic)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_ic))
                    .setContentText(message)
                    .build();
        }


        // notify replaces any notification already showing under the same id.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting the notification
        notificationManager.notify(121, notification);
    }
}
