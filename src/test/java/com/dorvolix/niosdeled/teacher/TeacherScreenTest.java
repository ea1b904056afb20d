/*
 * Robolectric tests of the teacher tab's pager pages. Page 0 looks up a study centre by reference
 * number, page 1 lists study centres through state and district spinners and a RecyclerView, and
 * page 2 shows an application status. open() starts HomeActivity in English, opens the teacher
 * tab, moves the pager and keeps the chosen page's view, and search() types a reference and
 * presses that page's button. Server answers arrive asynchronously, so tests poll with
 * TestSupport.waitFor, and html() reports what a WebView was last given. The failure and
 * validation cases check the toast text, a dismissed dialog, and that the shared OkHttpClient sent
 * nothing.
 */
package com.dorvolix.niosdeled.teacher;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorvolix.niosdeled.R;
import com.dorvolix.niosdeled.TestSupport;
import com.dorvolix.niosdeled.ui.home.HomeActivity;
import com.dorvolix.niosdeled.util.NetworkUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TeacherScreenTest {

    /**
     * Both fields are set by open(), which must run before search() or html(), because those read
     * from page.
     */
    private HomeActivity activity;
    /**
     * This is the root view of the pager fragment that open() selected.
     */
    private View page;

    @Test
    public void yourStudyCentreShowsServerPage() throws Exception {
        open(0);
        search(R.id.fragment_stu_sc_et, R.id.fragment_stu_sc_search_btn, "D123456789");
        // html() stays null until the answer has been loaded into the WebView, so the test polls
        // instead of asserting at once.
        TestSupport.waitFor(() -> html(R.id.adm_stu_study_centre_page_webView) != null);
        assertTrue(html(R.id.adm_stu_study_centre_page_webView).contains("SC-101-01"));
    }

    @Test
    public void applicationStatusShowsServerPage() throws Exception {
        open(2);
        search(R.id.fragment_teacher_et, R.id.fragment_teacher_search, "D987654321");
        TestSupport.waitFor(() -> html(R.id.teacher_app_status_page_webView) != null);
        assertTrue(html(R.id.teacher_app_status_page_webView).contains("Approved"));
    }

    @Test
    public void studyCentresByStateAndDistrict() throws Exception {
        open(1);
        Spinner states = page.findViewById(R.id.spinner_states);
        Spinner districts = page.findViewById(R.id.spinner_districts);
        RecyclerView centres = page.findViewById(R.id.recv_study_centres);
        // The states spinner holds three entries. The districts spinner already holds the first
        // state's two districts, without any selection made by the test.
        TestSupport.waitFor(() -> states.getCount() == 3 && districts.getCount() == 2);
        assertEquals("Bihar", states.getItemAtPosition(0));
        // Choosing the second district reloads the list, which then holds a single centre.
        districts.setSelection(1);
        TestSupport.waitFor(() -> centres.getChildCount() == 1);
        // getChildAt(0) is the first laid-out row, and it is the only row once the count is 1.
        TextView code = centres.getChildAt(0).findViewById(R.id.tvStudyCentreCode);
        assertEquals("SC-102-01", code.getText().toString());
    }

    @Test
    public void secondStateDistrictsReplaceFirst() throws Exception {
        open(1);
        Spinner states = page.findViewById(R.id.spinner_states);
        Spinner districts = page.findViewById(R.id.spinner_districts);
        RecyclerView centres = page.findViewById(R.id.recv_study_centres);
        // The first state's districts and its two centres are awaited first, so those earlier
        // answers cannot land after the state change and overwrite its results.
        TestSupport.waitFor(() -> districts.getCount() == 2 && centres.getAdapter().getItemCount() == 2);
        // Choosing the third state replaces the districts with its single district, Jaipur, and
        // the centre list then follows that district.
        states.setSelection(2);
        TestSupport.waitFor(() -> districts.getCount() == 1);
        assertEquals("Jaipur", districts.getItemAtPosition(0));
        TestSupport.waitFor(() -> centres.getAdapter().getItemCount() == 1);
        TextView code = centres.getChildAt(0).findViewById(R.id.tvStudyCentreCode);
        assertEquals("SC-301-01", code.getText().toString());
    }

    @Test
    public void studyCentresFailedRequestsCloseTheirDialogAndSaySo() throws Exception {
        activity = TestSupport.startHome("en");
        settle();
        // The requests made while the teacher tab opens fail here, and failureShown() then checks
        // that the tab reported the failure.
        TestSupport.failCallsOf(1, () -> TestSupport.openTab(activity, R.id.action_teacher_res));
        failureShown();
        // open() starts a new activity, so the spinners load normally before the selection
        // failures are tried.
        open(1);
        Spinner states = page.findViewById(R.id.spinner_states);
        Spinner districts = page.findViewById(R.id.spinner_districts);
        TestSupport.waitFor(() -> states.getCount() == 3 && districts.getCount() == 2);
        // Waiting here lets the spinners' loads finish, so only the selection requests below are
        // affected by the failures.
        settle();
        TestSupport.failCallsOf(2, () -> states.setSelection(2));
        failureShown();
        TestSupport.failCallsOf(2, () -> districts.setSelection(1));
        failureShown();
    }

    private static void failureShown() throws Exception {
        // A dialog must have been shown at some point, or getLatestDialog returns null. The wait
        // lasts until that dialog is dismissed.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Something went wrong !!", ShadowToast.getTextOfLatestToast());
        // The toast is cleared so the next failure check cannot pass on this toast.
        ShadowToast.reset();
    }

    @Test
    public void malformedReferenceOrNoNetworkSendsNothing() throws Exception {
        // Each row holds the pager index, the input id, the search button id and the WebView id of
        // one reference search page.
        int[][] screens = {{0, R.id.fragment_stu_sc_et, R.id.fragment_stu_sc_search_btn, R.id.adm_stu_study_centre_page_webView},
                {2, R.id.fragment_teacher_et, R.id.fragment_teacher_search, R.id.teacher_app_status_page_webView}};
        Dispatcher calls = NetworkUtils.getOkHttpClient().dispatcher();
        for (int[] screen : screens) {
            open(screen[0]);
            settle();
            // Each of these is rejected: eight digits, ten digits, a wrong letter and a lowercase
            // "d", while the accepted form used elsewhere is "D" followed by nine digits.
            for (String ref : new String[]{"D12345678", "D1234567890", "X123456789", "d123456789"}) {
                search(screen[1], screen[2], ref);
                assertEquals(activity.getString(R.string.msg_incorrect_ref_no), ShadowToast.getTextOfLatestToast());
            }
            ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The active network is kept here and restored at the end of each pass, so the next
            // screen starts with a network.
            NetworkInfo network = manager.getActiveNetworkInfo();
            shadowOf(manager).setActiveNetworkInfo(null);
            search(screen[1], screen[2], "D123456789");
            assertEquals(activity.getString(R.string.msg_no_net), ShadowToast.getTextOfLatestToast());
            // Zero running and zero queued calls on the shared client shows that neither rejected
            // input nor a missing network sent a request.
            assertEquals(0, calls.runningCallsCount() + calls.queuedCallsCount());
            // Pending main-thread work runs first, so a late load would show up before the WebView
            // is checked.
            TestSupport.idle();
            assertNull(html(screen[3]));
            shadowOf(manager).setActiveNetworkInfo(network);
        }
    }

    /** Lets the server answers in flight land within this test. */
    @After
    public void settle() throws Exception {
        TestSupport.settle();
    }

    private void open(int index) {
        activity = TestSupport.startHome("en");
        TestSupport.openTab(activity, R.id.action_teacher_res);
        ViewPager pager = activity.findViewById(R.id.fragment_teacher_view_pager);
        pager.setCurrentItem(index);
        // Idling lets the pager create the fragment for the new index before it is looked up.
        TestSupport.idle();
        Fragment teacher = activity.getSupportFragmentManager().findFragmentByTag("TeacherFragment");
        // "android:switcher:<pager id>:<index>" is the tag a FragmentPagerAdapter gives its pages.
        // The lookup yields null, and this line throws, if the page has not been created.
        page = teacher.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.fragment_teacher_view_pager + ":" + index).getView();
    }

    private void search(int input, int button, String ref) {
        // Clearing first means the toast read after a search comes only from that search.
        ShadowToast.reset();
        ((EditText) page.findViewById(input)).setText(ref);
        page.findViewById(button).performClick();
    }

    private String html(int webView) {
        WebView view = page.findViewById(webView);
        // The result is null when loadDataWithBaseURL has never been called on the WebView.
        return shadowOf(view).getLastLoadDataWithBaseURL() == null ? null : shadowOf(view).getLastLoadDataWithBaseURL().data;
    }
}
