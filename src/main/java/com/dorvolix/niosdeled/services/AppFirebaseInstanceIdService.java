/*
 * Reacts to a Firebase registration token refresh by reading the current token, logging it,
 * subscribing the device to the "global" topic and passing the token to a local handler that
 * discards it.
 */
package com.dorvolix.niosdeled.services;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessaging;

public class AppFirebaseInstanceIdService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("FCMInstanceIdService", "Refreshed token: " + refreshedToken);
        // This runs on every refresh, so the topic subscription is requested again each time the
        // token changes.
        FirebaseMessaging.getInstance().subscribeToTopic("global");
        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {
        // No-op: the token is not stored anywhere.
    }
}
