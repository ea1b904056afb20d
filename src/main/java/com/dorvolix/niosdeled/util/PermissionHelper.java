package com.dorvolix.niosdeled.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

public class PermissionHelper {
    /**
     * Asks only when the permission is not granted. Both branches send the same request, so no
     * rationale is shown here. The result arrives with requestCode.
     */
    public static void requestPermission(final Activity activity, final int requestCode, final String permission) {

        // Check if the permission is not granted
        if (android.support.v4.content.ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {

            // The user has denied this permission before
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {

                //Request for permission
                ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);

            } else {
                // Request the permission. The result will be received in onRequestPermissionsResult().
                ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
            }

        }

    }
}
