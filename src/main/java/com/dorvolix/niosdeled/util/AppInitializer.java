package com.dorvolix.niosdeled.util;

import android.content.Context;

import com.dorvolix.niosdeled.db.DatabaseManager;
import com.dorvolix.niosdeled.prefs.AppPreferences;

public final class AppInitializer {

    /**
     * to initialize every class that can be used through out the app
     */
    public static void initialize(Context context) {

        // Both singletons must exist before any call to the no-argument getInstance(), which
        // returns null otherwise.
        DatabaseManager.initialize(context);
        AppPreferences.initialize(context);
    }
}
