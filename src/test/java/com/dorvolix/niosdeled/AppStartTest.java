/*
 * A Robolectric check of a first launch with no stored language. It confirms the custom
 * application class is in use, the home screen shows the feed, the assets were seeded into the
 * database, and a language chooser is open with English first.
 */
package com.dorvolix.niosdeled;

import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import com.dorvolix.niosdeled.db.DatabaseManager;
import com.dorvolix.niosdeled.ui.feed.FeedFragment;
import com.dorvolix.niosdeled.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Waits for the feed requests sent at start, so they do not complete during a later test.
     */
    @After
    public void settle() throws Exception {
        TestSupport.settle();
    }

    @Test
    public void startShowsFeedSeedsDatabaseAndAsksForLanguage() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof NiosDeledApplication);
        HomeActivity activity = TestSupport.startHome("");

        Fragment content = activity.getSupportFragmentManager().findFragmentById(R.id.contentRoot);
        assertTrue(content instanceof FeedFragment);
        assertNotNull(DatabaseManager.getInstance().getHtmlDoc("sno.htm"));
        assertNotNull(DatabaseManager.getInstance().getHtmlDoc(activity.getString(R.string.link_process_flow_html)));
        // Index 0 assumes the chooser is the first dialog shown in this test.
        AlertDialog chooser = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
        assertTrue(chooser.isShowing());
        assertEquals("English", chooser.getListView().getAdapter().getItem(0));
    }
}
