package com.dorvolix.niosdeled;

import android.os.Looper;
import android.support.design.widget.BottomNavigationView;

import com.dorvolix.niosdeled.prefs.AppPreferences;
import com.dorvolix.niosdeled.ui.home.HomeActivity;
import com.dorvolix.niosdeled.util.NetworkUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.Request;
import okhttp3.Response;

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

    /**
     * Runs the action while a call to a silent local socket holds the shared client's only slot,
     * so the calls that the action sends wait in the queue; once they are all there, fails them,
     * as a dropped connection does.
     */
    public static void failCallsOf(final int count, Runnable action) throws Exception {
        final Dispatcher calls = NetworkUtils.getOkHttpClient().dispatcher();
        int maxRequests = calls.getMaxRequests();
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            calls.setMaxRequests(1);
            NetworkUtils.getOkHttpClient().newCall(new Request.Builder()
                    .url("http://" + silent.getInetAddress().getHostAddress() + ":" + silent.getLocalPort()).build()).enqueue(new Callback() {
                public void onFailure(Call call, IOException e) {
                }

                public void onResponse(Call call, Response response) {
                }
            });
            action.run();
            waitFor(() -> calls.queuedCallsCount() == count);
            calls.cancelAll();
        } finally {
            calls.setMaxRequests(maxRequests);
        }
    }
}
