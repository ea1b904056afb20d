/*
 * Robolectric tests of the study material screen. Each UI test starts the home activity in
 * English, opens the download tab and reads the tab pages from the child fragment manager of the
 * "DownloadFragment" screen, so one call to pages() drives every UI check. The tests check the
 * rows each category tab lists, that a tapped row becomes a request to the system DownloadManager,
 * and that DataSource filters by category and language and replaces a saved row that has the same
 * id.
 */
package com.dorvolix.niosdeled.material;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.dorvolix.niosdeled.R;
import com.dorvolix.niosdeled.TestSupport;
import com.dorvolix.niosdeled.db.DataSource;
import com.dorvolix.niosdeled.db.DatabaseManager;
import com.dorvolix.niosdeled.db.model.Download;
import com.dorvolix.niosdeled.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StudyMaterialTest {

    @After
    public void settle() throws Exception {
        TestSupport.settle();
    }

    /**
     * Set only by pages(), so a test must call pages() before it reads the activity.
     */
    private HomeActivity activity;

    /** The lists of the study screen's tabs that the pager made, from the app's start. */
    private List<Fragment> pages() {
        activity = TestSupport.startHome("en");
        TestSupport.openTab(activity, R.id.action_download);
        // This is null when the tab did not add its screen under this tag, and the next line would
        // then throw a NullPointerException.
        Fragment screen = activity.getSupportFragmentManager().findFragmentByTag("DownloadFragment");
        // The tests take index 0 as the first category's page and index 1 as the second, in the
        // order the pager added them.
        return screen.getChildFragmentManager().getFragments();
    }

    /**
     * The page's root view must be a ListView, or the cast throws. Items are kept as the adapter
     * returns them, so they can be compared with lists of title strings.
     */
    private static List<Object> shown(Fragment page) {
        ListView list = (ListView) page.getView();
        List<Object> titles = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++)
            titles.add(list.getItemAtPosition(i));
        return titles;
    }

    /**
     * The ids are kept in row order, so list equality also checks the order of the query.
     */
    private static List<Long> ids(List<Download> rows) {
        List<Long> ids = new ArrayList<>();
        for (Download row : rows)
            ids.add(row.getId());
        return ids;
    }

    @Test
    public void tabPerCategoryListsRowsOfTheLanguage() {
        List<Fragment> pages = pages();
        TabLayout tabs = activity.findViewById(R.id.fragment_download_tab);
        String[] categories = activity.getResources().getStringArray(R.array.download_categories);
        // There is one tab for each entry of the download_categories array.
        assertEquals(categories.length, tabs.getTabCount());
        assertEquals(categories[1], tabs.getTabAt(1).getText().toString());
        // assertSame requires the very same Drawable object as the toolbar's, not just an equal
        // one.
        assertSame(activity.findViewById(R.id.toolbar).getBackground(), tabs.getBackground());
        // Only English rows appear, so the first category shows two guides and the second shows
        // one paper.
        assertEquals(Arrays.<Object>asList("Course 501 Study Guide", "Course 502 Study Guide"), shown(pages.get(0)));
        assertEquals(Arrays.<Object>asList("Course 501 Question Paper"), shown(pages.get(1)));
    }

    @Test
    public void tappingRowDownloadsItsLink() {
        ListView list = (ListView) pages().get(0).getView();
        // Position 1 of the first page is "Course 502 Study Guide", by the order checked in the
        // test above.
        list.performItemClick(null, 1, 1);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The outer shadowOf wraps the request that was enqueued first, at index 0.
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(0));
        assertEquals("Course 502 Study Guide", request.getTitle().toString());
        assertEquals(Uri.parse("https://appserver.example:8443/appsrv/files/course502_en.pdf"), request.getUri());
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The file is saved in the public Downloads folder under the name the link ends with.
        assertEquals(new File(folder, "course502_en.pdf").getPath(), request.getDestination().getPath());
    }

    @Test
    public void queriesTakeCategoryAndLanguageAndSaveReplacesById() {
        DataSource db = DatabaseManager.getInstance();
        // Without a language, category 1 yields ids 1, 2 and 3 in ascending order, and the
        // language query narrows this to id 3.
        assertEquals(Arrays.asList(1L, 2L, 3L), ids(db.getDownloads(1)));
        assertEquals(Arrays.asList(4L, 5L), ids(db.getDownloads(2)));
        assertEquals(Arrays.asList(3L), ids(db.getDownloadsByLanguage(1, 1)));
        assertEquals(Arrays.asList(4L), ids(db.getDownloadsByLanguage(2, 2)));

        // Both saves use id 9. getDownloads(7) then returns one row, the second one, so a save
        // with an existing id replaces the row instead of adding another.
        db.saveDownloads(Collections.singletonList(new Download(9L, null, "a.pdf", 2L, "Old", 7L)));
        db.saveDownloads(Collections.singletonList(new Download(9L, null, "b.pdf", 2L, "New", 7L)));
        List<Download> rows = db.getDownloads(7);
        assertEquals(1, rows.size());
        assertEquals("New", rows.get(0).getTitle());
    }
}
