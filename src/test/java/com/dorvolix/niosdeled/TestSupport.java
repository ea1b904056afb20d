package com.dorvolix.niosdeled;

import android.os.Looper;
import android.support.design.widget.BottomNavigationView;

import com.dorvolix.niosdeled.prefs.AppPreferences;
import com.dorvolix.niosdeled.ui.home.HomeActivity;
import com.dorvolix.niosdeled.util.NetworkUtils;

import okhttp3.Dispatcher;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does and waits for the answers of the server stand-in, whose
 * listeners run on the main looper.
 */
public final class TestSupport {

    /** Starts HomeActivity with the given stored language ("" leaves it unset). */
    public static HomeActivity startHome(String language) {
        AppPreferences.getInstance().setAppDefaultLanguage(language);
        return Robolectric.setupActivity(HomeActivity.class);
    }

    /** Opens a bottom-navigation screen as a tap does. */
    public static void openTab(HomeActivity activity, int itemId) {
        BottomNavigationView navigation = activity.findViewById(R.id.home_bottom_navigation);
        navigation.setSelectedItemId(itemId);
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.call())
                return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /**
     * Lets the server answers in flight land within the test that asked for them; a test that
     * starts HomeActivity calls it after it ends, since the feed loads at every start.
     */
    public static void settle() throws Exception {
        final Dispatcher calls = NetworkUtils.getOkHttpClient().dispatcher();
        waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }
}
