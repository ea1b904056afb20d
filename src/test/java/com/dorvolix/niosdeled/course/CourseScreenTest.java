/*
 * Robolectric tests of the course tab's pages at indexes 0 to 4, each reached by starting the home
 * screen in a language, opening the course tab and moving its view pager to one index. Every test
 * calls open first, which sets the activity field and records in shownBefore how many dialogs had
 * appeared before the page switch, so later lookups can index the dialogs that page itself
 * started. Pages 0 and 4 are compared with documents held by DatabaseManager, page 1 with the URL
 * it loaded, and pages 2 and 3 with rows bound from their list adapters once two items have
 * arrived. Two tests force failing calls or remove the network and check the toasts and that every
 * progress indicator stops.
 */
package com.dorvolix.niosdeled.course;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorvolix.niosdeled.R;
import com.dorvolix.niosdeled.TestSupport;
import com.dorvolix.niosdeled.db.DatabaseManager;
import com.dorvolix.niosdeled.ui.course.PrgGuideFragment;
import com.dorvolix.niosdeled.ui.home.HomeActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseScreenTest {

    /**
     * Hands over to TestSupport.settle after every test, as the other screen tests do.
     */
    @After
    public void settle() throws Exception {
        TestSupport.settle();
    }

    /**
     * Set by open; every helper that looks up views depends on open having run first.
     */
    private HomeActivity activity;
    /** How many dialogs the start showed before the page was selected (the feed's among them). */
    private int shownBefore;

    /**
     * The dialog count is taken after the tab is open but before the page switch, so index
     * shownBefore in getShownDialogs is the first dialog the chosen page opens; the final idle
     * lets that page's start-up work run before the method returns.
     */
    private void open(String language, int page) {
        activity = TestSupport.startHome(language);
        TestSupport.openTab(activity, R.id.action_about_course);
        shownBefore = ShadowDialog.getShownDialogs().size();
        ((ViewPager) activity.findViewById(R.id.fragment_course_view_pager)).setCurrentItem(page);
        TestSupport.idle();
    }

    /**
     * Reads the HTML passed to loadDataWithBaseURL, the route stored documents take, as opposed to
     * getLastLoadedUrl for pages opened by address.
     */
    private String shownDoc(int webViewId) {
        return shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Expected content comes from the same DatabaseManager singleton the screens read, so no
     * document text is written into the tests.
     */
    private static String storedDoc(String name) {
        return DatabaseManager.getInstance().getHtmlDoc(name).getContent();
    }

    /** Binds one row through the list's own adapter, as RecyclerView does. */
    private static View row(RecyclerView list, int position) {
        // The holder is created and bound outside layout, so a row's texts and click handler can
        // be read even though the list never laid it out; view type 0 is used for every row.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Polls until the adapter reports exactly two items, the count both list tests expect; any
     * other count keeps waitFor polling.
     */
    private RecyclerView loaded(int listId) throws Exception {
        final RecyclerView list = activity.findViewById(listId);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        return list;
    }

    /** Pull to refresh: the spinner turns and the layout's listener is told. */
    private static void pull(SwipeRefreshLayout swipe) throws Exception {
        // Setting refreshing first mirrors a real pull, and the fragment's reload is then started
        // by calling its listener directly.
        swipe.setRefreshing(true);
        // mListener is the private field inside the support library's SwipeRefreshLayout, so a
        // library that renamed it would make this throw NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    @Test
    public void courseStructureShowsStoredDocOfTheLanguage() {
        open("en", 0);
        assertEquals(storedDoc("course_structure.htm"), shownDoc(R.id.course_home_page_webView));
        // Opening again starts a new home activity in Hindi, so the same page index must now show
        // the _hi variant of the document.
        open("hi", 0);
        assertEquals(storedDoc("course_structure_hi.htm"), shownDoc(R.id.course_home_page_webView));
    }

    @Test
    public void examFormLoadsItsPage() {
        // Page 1 loads a web address instead of stored HTML, so the check reads getLastLoadedUrl.
        open("en", 1);
        WebView webView = activity.findViewById(R.id.fragment_web_detail_WebView);
        assertEquals("http://dled.nios.ac.in/AttendanceLogin/improvementexam.aspx", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void swayamListsCoursesAndOpensGuide() throws Exception {
        open("en", 2);
        RecyclerView list = loaded(R.id.rc_online_course);
        // The first dialog shown after the switch must be this page's progress dialog; waiting for
        // it to close means the load has finished before rows are bound.
        final Dialog progress = ShadowDialog.getShownDialogs().get(shownBefore);
        assertTrue(progress instanceof ProgressDialog);
        TestSupport.waitFor(() -> !progress.isShowing());
        View course = row(list, 0);
        assertEquals("Elementary Education in India", text(course, R.id.tvCourseName));
        assertEquals("Dr. A. Mehta", text(course, R.id.tvCourseCoordinator));
        assertEquals("Start Date :: Jan 15, 2026", text(course, R.id.tvStartDate));
        // The two date labels carry different spacing after their names, and the spaces are
        // checked exactly.
        assertEquals("End Date   :: Apr 30, 2026", text(course, R.id.tvEndDate));

        final SwipeRefreshLayout swipe = activity.findViewById(R.id.fragment_online_course_swipe);
        pull(swipe);
        // The refresh has to end by itself, showing the reload finished and turned the spinner
        // off.
        TestSupport.waitFor(() -> !swipe.isRefreshing());

        // The row bound earlier still holds the adapter's click listener, so clicking it opens the
        // guide although it is not attached to the list.
        course.performClick();
        TestSupport.idle();
        Fragment guide = activity.getSupportFragmentManager().findFragmentByTag("OnlineCoursePageFragment");
        assertTrue(guide instanceof PrgGuideFragment);
        // The guide is added to the drawer layout container, covering the whole screen rather than
        // sitting inside the pager.
        assertEquals(R.id.drawer_layout, guide.getId());
        WebView page = guide.getView().findViewById(R.id.course_prg_guide_page_webView);
        assertEquals("https://app.appmaker.example:8443/appsrv/course/501.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void swayamPrabhaListsScheduleWithLanguage() throws Exception {
        open("en", 3);
        RecyclerView list = loaded(R.id.rc_course_schedule);
        View first = row(list, 0);
        assertEquals("Elementary Education - Child Development", text(first, R.id.tvCourseTitle));
        assertEquals("Dr. A. Mehta", text(first, R.id.tvCoordinator));
        assertEquals("Jan 20, 2026", text(first, R.id.tvTelecastDate));
        assertEquals("10:00 AM", text(first, R.id.tvTelecastTime));
        assertEquals("Tuesday", text(first, R.id.tvTelecastDay));
        // Language 1 is Hindi, any other value (2 here) English.
        assertEquals("Hindi", text(first, R.id.tvTelecastLanguage));
        // The second row carries language 2, so it shows English.
        assertEquals("English", text(row(list, 1), R.id.tvTelecastLanguage));
    }

    @Test
    public void processFlowShowsStoredDoc() {
        open("en", 4);
        assertEquals(storedDoc("process_flow.htm"), shownDoc(R.id.course_process_flow_page_webView));
    }

    @Test
    public void serverErrorToastsAndStopsItsDialogs() throws Exception {
        open("en", 0);
        // Settling after opening page 0 lets the home and first page finish their calls, so shown
        // counts only dialogs started by the switch to page 2.
        TestSupport.settle();
        final int shown = ShadowDialog.getShownDialogs().size();
        // The comment below expects dialogs from both the course and the schedule page after this
        // switch, so two calls are made to fail.
        TestSupport.failCallsOf(2, () -> ((ViewPager) activity.findViewById(R.id.fragment_course_view_pager)).setCurrentItem(2));
        // the course page's dialog, then the schedule page's
        TestSupport.waitFor(() -> {
            List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            return !dialogs.get(shown).isShowing() && !dialogs.get(shown + 1).isShowing();
        });
        assertEquals("Something went wrong !!", ShadowToast.getTextOfLatestToast());
        // A failed load leaves the course list empty.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rc_online_course)).getAdapter().getItemCount());
    }

    @Test
    public void noNetworkToastsAndStopsIndicators() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the app's connectivity checks report offline from the very first
        // load.
        shadowOf(network).setActiveNetworkInfo(null);
        open("en", 2);
        // The first loads start no dialog without a network.
        assertEquals(shownBefore, ShadowDialog.getShownDialogs().size());

        // Both list pages sit beside index 2 in the pager, so both swipe layouts can be found by
        // id.
        for (int id : new int[]{R.id.fragment_online_course_swipe, R.id.fragment_course_schedule_swipe}) {
            // Clearing toasts each round makes the assertion see only the toast from this pull.
            ShadowToast.reset();
            SwipeRefreshLayout swipe = activity.findViewById(id);
            pull(swipe);
            // Refreshing is already false right after the pull, so without a network the listener
            // turns the spinner off at once.
            assertFalse(swipe.isRefreshing());
            assertEquals(activity.getString(R.string.msg_no_net), ShadowToast.getTextOfLatestToast());
        }
    }
}
