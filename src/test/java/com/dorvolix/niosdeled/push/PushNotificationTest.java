/*
 * Robolectric tests of push handling. push() wraps a data map and an optional notification block
 * in a RemoteMessage, calls FCMService.onMessageReceived on a fresh service, and reads back the
 * notification that the NotificationManager holds under a fixed id. tap() pulls out the Intent
 * saved in that notification's content PendingIntent. Together they check the title, text and
 * style, which activity or link a tap opens given "action" and "action_destination", the
 * precedence of data over the block, and the empty message. The FCMActivity layout and the
 * "global" topic subscription on token refresh are checked as well.
 */
package com.dorvolix.niosdeled.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvolix.niosdeled.R;
import com.dorvolix.niosdeled.services.AppFirebaseInstanceIdService;
import com.dorvolix.niosdeled.services.FCMService;
import com.dorvolix.niosdeled.ui.home.HomeActivity;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    /**
     * Arguments alternate key, value: data("title", "Results") gives {title=Results}. An odd count
     * throws ArrayIndexOutOfBoundsException, and a repeated key keeps its last value.
     */
    private static Map<String, String> data(String... pairs) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2)
            data.put(pairs[i], pairs[i + 1]);
        return data;
    }

    /** Delivers a push to FCMService as the system does; the notification posted under 121. */
    private static Notification push(Map<String, String> data, RemoteMessage.Notification block) {
        // setupService creates the service and runs its creation lifecycle, so each push goes to a
        // new FCMService instance.
        Robolectric.setupService(FCMService.class).onMessageReceived(new RemoteMessage("sender", data, block));
        Context app = RuntimeEnvironment.getApplication();
        // Returns null when nothing was posted under the id. A later push in the same test
        // replaces the earlier notification, which is what the second half of the image test
        // reads.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(121);
    }

    private static Intent tap(Notification notification) {
        // This is the Intent the PendingIntent was built from, which is what the system would
        // start on a tap.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    private static String opened(Map<String, String> data) {
        // Works only for tap intents that name a component. A URL action yields an ACTION_VIEW
        // intent checked by its data instead.
        return tap(push(data, null)).getComponent().getClassName();
    }

    @Test
    public void dataMessagePostsNotificationOpeningItsUrl() {
        Notification n = push(data("title", "Results", "message", "Out today", "action", "url",
                "action_destination", "https://results.example/list"), null);
        assertEquals("Results", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Out today", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The message also appears as the only line of the expanded list.
        assertArrayEquals(new CharSequence[]{"Out today"}, n.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES));
        assertEquals(R.mipmap.app_ic, n.getSmallIcon().getResId());
        assertEquals("myChannel", n.getChannelId());
        Intent tap = tap(n);
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals(Uri.parse("https://results.example/list"), tap.getData());
    }

    @Test
    public void dataMessageImageShowsBigPictureElseInbox() {
        // The file URI is resolved against the working directory, so the test expects to run from
        // the module folder where the app icon exists.
        String image = new File("src/main/res/mipmap/app_ic.png").toURI().toString();
        Notification n = push(data("title", "Results", "message", "<b>Out</b> today", "image", image), null);
        assertEquals(Notification.BigPictureStyle.class.getName(), n.extras.getString(Notification.EXTRA_TEMPLATE));
        // HTML tags are stripped from the summary: "<b>Out</b> today" becomes "Out today".
        assertEquals("Out today", n.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());

        // When the image file does not exist, the notification falls back to the inbox style.
        n = push(data("title", "Results", "image", new File("missing.png").toURI().toString()), null);
        assertEquals(Notification.InboxStyle.class.getName(), n.extras.getString(Notification.EXTRA_TEMPLATE));
    }

    @Test
    public void notificationBlockPostsTitleAndBodyOpeningHome() {
        // Null data becomes an empty map in RemoteMessage, so only the block supplies the title
        // and the body.
        Notification n = push(null, new RemoteMessage.Notification("Notice", "Exams postponed"));
        assertEquals("Notice", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Exams postponed", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(HomeActivity.class.getName(), tap(n).getComponent().getClassName());
    }

    @Test
    public void fcmActivityShowsItsLayout() {
        FCMActivity activity = Robolectric.setupActivity(FCMActivity.class);
        ViewGroup layout = (ViewGroup) shadowOf(activity).getContentView();
        // The first child of the content view shows the app name.
        assertEquals(activity.getString(R.string.app_name), ((TextView) layout.getChildAt(0)).getText().toString());
    }

    @Test
    public void tokenRefreshSubscribesToGlobal() {
        Robolectric.setupService(AppFirebaseInstanceIdService.class).onTokenRefresh();
        // getTopics returns a copy of the topics recorded so far by the process-wide
        // FirebaseMessaging instance.
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("global"));
    }

    @Test
    public void tapTargetsPrecedenceAndEmptyMessage() {
        // This must come first in the test, since a notification posted earlier in the same test
        // would still be held under the id.
        assertNull(push(null, null));

        // The destination name "MainActivity" maps to HomeActivity and "SecondActivity" maps to
        // FCMActivity.
        assertEquals(HomeActivity.class.getName(), opened(data("action", "activity", "action_destination", "MainActivity")));
        assertEquals(FCMActivity.class.getName(), opened(data("action", "activity", "action_destination", "SecondActivity")));
        // An unknown name or action opens the app: HomeActivity, brought to the top.
        Intent app = tap(push(data("action", "activity", "action_destination", "ThirdActivity"), null));
        assertEquals(HomeActivity.class.getName(), app.getComponent().getClassName());
        // The equality is exact, so the intent carries these three flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, app.getFlags());
        // With an action other than "activity", the destination is ignored.
        assertEquals(HomeActivity.class.getName(), opened(data("action", "share", "action_destination", "SecondActivity")));

        // When both data and block are present, the data title wins.
        Notification n = push(data("title", "From data"), new RemoteMessage.Notification("From block", "Body"));
        assertEquals("From data", n.extras.getString(Notification.EXTRA_TITLE));
    }
}
