// Stand-in for Firebase's FirebaseInstanceIdService (the versions that have it are not served; no
// Google service behind it): a plain Android service; onTokenRefresh is called by whoever stands
// for the token refresh.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onTokenRefresh() {
    }
}
