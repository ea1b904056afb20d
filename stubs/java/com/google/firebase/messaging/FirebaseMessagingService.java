// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (the versions the app uses are
// not served, and Google's push service cannot be had): a plain Android service with no Google
// service behind it; a push is delivered by calling onMessageReceived with a RemoteMessage.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
