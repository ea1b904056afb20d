/*
 * Robolectric tests of the help tab's pages: two stored documents, a state contact picker and a
 * feedback form that posts to a server. open starts the home screen in English, moves the help
 * pager to an index and keeps that page's root view in the page field, which pick, type, text and
 * dial then read. Spinner choices go through pick so the selection listener has run before
 * anything is asserted. Sent feedback is checked by fetching all stored queries back from the
 * server and matching the request text, made unique with System.nanoTime.
 */
package com.dorvolix.niosdeled.help;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorvolix.niosdeled.R;
import com.dorvolix.niosdeled.TestSupport;
import com.dorvolix.niosdeled.db.model.UserFeedback;
import com.dorvolix.niosdeled.ui.home.HomeActivity;
import com.dorvolix.niosdeled.util.NetworkUtils;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpScreenTest {

    private HomeActivity activity;
    /**
     * Root view of the pager page that open found last; helpers throw a NullPointerException if
     * open has not run.
     */
    private View page;

    @Test
    public void faqShowsItsStoredDoc() {
        // Pages 0 and 1 both use the WebView id help_faq_page_webView, so html reads either one.
        assertTrue(html(0).contains("Frequently Asked Questions"));
    }

    @Test
    public void rteShowsItsStoredDoc() {
        assertTrue(html(1).contains("Right to Education"));
    }

    @Test
    public void contactsFillBothBlocksByStateDialAndClear() {
        Spinner spinner = open(2).findViewById(R.id.fragment_help_contact_page_spinner);
        // The prompt at position 0 plus four states gives five entries.
        assertEquals(5, spinner.getCount());
        assertTrue(spinner.getItemAtPosition(0).toString().contains("Select State"));
        assertEquals("Kerala", spinner.getItemAtPosition(4));
        // Position 1 has both an officer and a coordinator, so both blocks fill and the second
        // dial icon shows.
        pick(spinner, 1);
        assertEquals("Example Officer One, Deputy Director", text(R.id.tvNameAndDes));
        assertEquals("Example Coordinator One", text(R.id.tvNameN));
        assertEquals("0361-0000001", text(R.id.tvPhone));
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_MobileN).getVisibility());
        // The number text and the icon each start a dial intent for their own block's number.
        assertEquals("tel:09000000001", dial(R.id.tvMobile));
        assertEquals("tel:09100000001", dial(R.id.iv_MobileN));
        // Going back to the prompt clears every text and hides both dial icons.
        pick(spinner, 0);
        assertEquals("", text(R.id.tvNameAndDes) + text(R.id.tvMobile) + text(R.id.tvNameN) + text(R.id.tvMobileN));
        assertEquals(View.GONE, page.findViewById(R.id.iv_Mobile).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.iv_MobileN).getVisibility());
    }

    @Test
    public void longNumberDialsLastTenAndOfficerWithoutCoordinatorClearsIt() {
        Spinner spinner = open(2).findViewById(R.id.fragment_help_contact_page_spinner);
        pick(spinner, 2);
        // The stored number for position 2 is longer than ten digits; only its last ten are
        // dialled, after a leading 0.
        assertEquals("tel:09876543210", dial(R.id.iv_Mobile));
        // Position 4 has an officer but no coordinator, so the named coordinator fields, phone and
        // second email end up empty and that block's dial icon is hidden.
        pick(spinner, 4);
        assertEquals("nodal.kerala@example.org", text(R.id.tvEmail));
        assertEquals("", text(R.id.tvNameN) + text(R.id.tvMobileN) + text(R.id.tvPhone) + text(R.id.tvEmailN));
        assertEquals(View.GONE, page.findViewById(R.id.iv_MobileN).getVisibility());
    }

    @Test
    public void feedbackPostsToServerAndClearsForm() throws Exception {
        // nanoTime makes the request text unique, so posted finds this test's entry among
        // everything the server returns.
        String request = "Where is my centre? " + System.nanoTime();
        // Category 1 shows the reference field, which is filled next.
        fill(1, "Asha", "9000000021", request);
        type(R.id.feedback_input_ref_no, "D123456789");
        page.findViewById(R.id.btnPostQuery).performClick();
        // The form is checked only after the success toast, since the post answers asynchronously.
        TestSupport.waitFor(() -> "Feedback Successfully Submitted !!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(R.id.feedback_input_name) + text(R.id.feedback_input_ref_no) + text(R.id.feedback_input_request));
        UserFeedback sent = posted(request);
        assertEquals("Asha", sent.getUserName());
        // Spinner position 1 is sent as query type 2, one above the position; position 2 later
        // gives type 3.
        assertEquals(2, sent.getQueryType());
        assertEquals("D123456789", sent.getReferenceNo());
    }

    @Test
    public void validationOrderReferenceOnlyWhileShownAndQueryType() throws Exception {
        open(3);
        View refLayout = page.findViewById(R.id.feedback_input_layout_ref_no);
        assertEquals(View.GONE, refLayout.getVisibility());
        pick(page.findViewById(R.id.sp_feedback_category), 1);
        assertEquals(View.VISIBLE, refLayout.getVisibility());
        String[] inputs = {"Asha", "9000000021", "A query"};
        int[] fields = {R.id.feedback_input_name, R.id.feedback_input_mobile, R.id.feedback_input_request};
        int[] messages = {R.string.msg_validation_name, R.string.msg_validation_mobile,
                R.string.msg_validation_feedback, R.string.msg_validation_ref_no};
        // Each press of Post shows the message for the first empty field and the loop then fills
        // that field, so the messages must arrive in name, mobile, request, reference order.
        for (int i = 0; i < messages.length; i++) {
            page.findViewById(R.id.btnPostQuery).performClick();
            assertEquals(activity.getString(messages[i]), ShadowToast.getTextOfLatestToast());
            // messages has one more entry than fields, because the reference is never typed and
            // its message is the last one seen.
            if (i < fields.length)
                type(fields[i], inputs[i]);
        }
        String request = "A suggestion " + System.nanoTime();
        type(R.id.feedback_input_request, request);
        // Category 2 hides the reference field, and a hidden reference is no longer required, so
        // the next press posts.
        pick(page.findViewById(R.id.sp_feedback_category), 2);
        assertEquals(View.GONE, refLayout.getVisibility());
        page.findViewById(R.id.btnPostQuery).performClick();
        // The name field being cleared marks the post as finished.
        TestSupport.waitFor(() -> "".equals(text(R.id.feedback_input_name)));
        UserFeedback sent = posted(request);
        assertEquals(3, sent.getQueryType());
        // A hidden reference is sent as null, not as an empty string.
        assertNull(sent.getReferenceNo());
    }

    @Test
    public void failedPostKeepsTypedTextAndResetClearsIt() throws Exception {
        // With category 0 no reference is needed, so these three inputs pass validation.
        fill(0, "Asha", "9000000021", "Lost request");
        // Settling first lets the page's own start-up calls finish, so the single failing call is
        // the post.
        settle();
        TestSupport.failCallsOf(1, () -> page.findViewById(R.id.btnPostQuery).performClick());
        // The progress dialog closing marks the failed post as handled.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("AshaLost request", text(R.id.feedback_input_name) + text(R.id.feedback_input_request));
        // Reset clears the fields a failed post left in place.
        page.findViewById(R.id.btnReset).performClick();
        assertEquals("", text(R.id.feedback_input_name) + text(R.id.feedback_input_mobile) + text(R.id.feedback_input_request));
    }

    /** Lets the server answers in flight land within this test. */
    @After
    public void settle() throws Exception {
        TestSupport.settle();
    }

    private View open(int index) {
        activity = TestSupport.startHome("en");
        TestSupport.openTab(activity, R.id.action_help);
        ViewPager pager = activity.findViewById(R.id.fragment_help_view_pager);
        pager.setCurrentItem(index);
        TestSupport.idle();
        Fragment help = activity.getSupportFragmentManager().findFragmentByTag("HelpFragment");
        // Pager pages are found in the help fragment's child manager under the tag the support
        // FragmentPagerAdapter gives them, android:switcher: then the pager id and the index.
        page = help.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.fragment_help_view_pager + ":" + index).getView();
        return page;
    }

    private String html(int index) {
        return shadowOf((WebView) open(index).findViewById(R.id.help_faq_page_webView)).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Always reopens the form page, so each call begins on a new activity.
     */
    private void fill(int category, String name, String mobile, String request) {
        open(3);
        pick(page.findViewById(R.id.sp_feedback_category), category);
        type(R.id.feedback_input_name, name);
        type(R.id.feedback_input_mobile, mobile);
        type(R.id.feedback_input_request, request);
    }

    private void pick(Spinner spinner, int position) {
        spinner.setSelection(position);
        // Idling lets the spinner's selection callback run before the caller asserts.
        TestSupport.idle();
    }

    private void type(int id, String value) {
        ((TextView) page.findViewById(id)).setText(value);
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * The started intent is taken off the queue, so a second dial reads the next one; anything but
     * a dial action fails the test here.
     */
    private String dial(int id) {
        page.findViewById(id).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        return intent.getDataString();
    }

    /**
     * Uses the app's own OkHttp client and scans every query the server returns; with no match it
     * throws an AssertionError naming the text.
     */
    private UserFeedback posted(String queryText) throws Exception {
        Request request = new Request.Builder()
                .url("https://feedback-server.example:8443/appsrv/api/public/v1/nios/query/all").build();
        // try-with-resources closes the response, and with it the body, even when an assertion
        // ends the loop early.
        try (Response response = NetworkUtils.getOkHttpClient().newCall(request).execute()) {
            for (UserFeedback feedback : new Gson().fromJson(response.body().string(), UserFeedback[].class))
                if (queryText.equals(feedback.getQueryText()))
                    return feedback;
        }
        throw new AssertionError("not posted: " + queryText);
    }
}
