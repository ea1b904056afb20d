/*
 * Turns incoming Firebase Cloud Messaging messages into local notifications. onMessageReceived
 * picks the data payload when it has any entries and otherwise falls back to the notification
 * part. Each path copies fields into a PushNotification and builds an Intent aimed at
 * HomeActivity. It then hands both to a new NotificationHelper, which shows the notification and
 * plays its sound. No state is kept between messages.
 */
package com.dorvolix.niosdeled.services;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dorvolix.niosdeled.dto.PushNotification;
import com.dorvolix.niosdeled.ui.home.HomeActivity;
import com.dorvolix.niosdeled.util.NotificationHelper;

import java.util.Map;

public class FCMService extends FirebaseMessagingService {


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("FCMService", "From: " + remoteMessage.getFrom());
        // The data map takes precedence: a message that carries both data and a notification part
        // is shown only from its data, and a message with neither is only logged.
        if (remoteMessage.getData().size() > 0) {
            Log.d("FCMService", "Message data payload: " + remoteMessage.getData());
            showDataNotification(remoteMessage.getData());
        } else if (remoteMessage.getNotification() != null) {
            Log.d("FCMService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
            showBodyNotification(remoteMessage.getNotification());
        }
    }

    /**
     * Uses only the notification's title and body; icon, action and destination stay unset on the
     * PushNotification.
     */
    private void showBodyNotification(RemoteMessage.Notification notification) {

        String message = notification.getBody();
        String title = notification.getTitle();

        PushNotification pushNotification = new PushNotification();
        pushNotification.setTitle(title);
        pushNotification.setMessage(message);

        Intent resultIntent = new Intent(getApplicationContext(), HomeActivity.class);

        NotificationHelper notificationHelper = new NotificationHelper(getApplicationContext());
        notificationHelper.showNotification(pushNotification, resultIntent);
        notificationHelper.playNotificationSound();
    }

    /**
     * Reads fixed keys from the data map; any key the sender omits yields null for that field, for
     * example a map with only "title" and "message" leaves icon, action and destination null.
     */
    private void showDataNotification(Map<String, String> map) {

        String title = map.get("title");
        String message = map.get("message");
        String iconUrl = map.get("image");
        String action = map.get("action");
        String actionDestination = map.get("action_destination");

        PushNotification pushNotification = new PushNotification();
        pushNotification.setTitle(title);
        pushNotification.setMessage(message);
        pushNotification.setIconUrl(iconUrl);
        pushNotification.setAction(action);
        pushNotification.setActionDestination(actionDestination);

        // Every notification opens HomeActivity; the action and destination values travel inside
        // pushNotification, not in this Intent.
        Intent resultIntent = new Intent(getApplicationContext(), HomeActivity.class);

        NotificationHelper notificationHelper = new NotificationHelper(getApplicationContext());
        // Showing comes before the sound, and a new helper is built per message with the
        // application context.
        notificationHelper.showNotification(pushNotification, resultIntent);
        notificationHelper.playNotificationSound();
    }

}
