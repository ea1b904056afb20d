/*
 * Robolectric tests of the home activity: language choice, bottom navigation, the feed, drawer
 * items, sharing, Back with the rate prompt, recreation and the update prompt. Most tests start
 * the activity through TestSupport.startHome with a language and drive it by menu actions,
 * navigation ids or onBackPressed, idling after each step so fragment transactions have run.
 * Fragments are found by their manager tags and dialogs through ShadowDialog's list of shown
 * dialogs. DatabaseManager and AppPreferences keep their state between tests, so resetSingletons
 * clears the stored versions and the rated flag before each one.
 */
package com.dorvolix.niosdeled.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvolix.niosdeled.R;
import com.dorvolix.niosdeled.TestSupport;
import com.dorvolix.niosdeled.db.DatabaseManager;
import com.dorvolix.niosdeled.db.model.AppVersion;
import com.dorvolix.niosdeled.prefs.AppPreferences;
import com.dorvolix.niosdeled.ui.course.CourseTabsFragment;
import com.dorvolix.niosdeled.ui.feed.FeedFragment;
import com.dorvolix.niosdeled.ui.feed.WebDetailFragment;
import com.dorvolix.niosdeled.ui.help.HelpFragment;
import com.dorvolix.niosdeled.ui.home.HomeActivity;
import com.dorvolix.niosdeled.ui.material.DownloadPagerFragment;
import com.dorvolix.niosdeled.ui.officer.OfficerFragment;
import com.dorvolix.niosdeled.ui.teacher.TeacherFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Hands over to TestSupport.settle after every test, as the other screen tests do.
     */
    @After
    public void settle() throws Exception {
        TestSupport.settle();
    }

    @Before
    public void resetSingletons() {
        // The singletons outlive each test's application: clear what the tests below store.
        DatabaseManager.getInstance().saveAppVersions(Collections.<AppVersion>emptyList());
        // The rate prompt on Back appears only while unrated, so each test starts unrated.
        AppPreferences.getInstance().setAppRated(false);
    }

    /**
     * Clearing the active network makes every later connectivity check in the test report offline.
     */
    private static void noNetwork() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static Fragment tagged(HomeActivity a, String tag) {
        return a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static String webData(Fragment f, int webViewId) {
        return shadowOf((WebView) f.getView().findViewById(webViewId)).getLastLoadDataWithBaseURL().data;
    }

    private static String doc(String name) {
        return DatabaseManager.getInstance().getHtmlDoc(name).getContent();
    }

    private static Intent started(HomeActivity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Returns the last AlertDialog shown, or null if none; progress and other dialogs are skipped,
     * and a dismissed alert still counts, which the Back test relies on.
     */
    private static AlertDialog alert() {
        AlertDialog last = null;
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof AlertDialog)
                last = (AlertDialog) d;
        return last;
    }

    private static void click(AlertDialog d, int button) {
        d.getButton(button).performClick();
        TestSupport.idle();
    }

    private static void back(HomeActivity a) {
        a.onBackPressed();
        TestSupport.idle();
    }

    /**
     * Clicks a position in the last alert's list, passing the position as the id too.
     */
    private static void pickLanguage(int item) {
        ListView list = alert().getListView();
        list.performItemClick(null, item, item);
        TestSupport.idle();
    }

    /**
     * Only language, the constant 1L, change log, name and version code are set; language 1 is the
     * Hindi entry and language 2 the English one in the update tests.
     */
    private static AppVersion version(long lang, long code, String name, String log) {
        return new AppVersion(null, null, null, lang, null, 1L, log, name, null, code);
    }

    private static CharSequence text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText();
    }

    /**
     * performIdentifierAction runs the navigation listener as if the item had been tapped.
     */
    private static void drawer(HomeActivity a, int id) {
        ((NavigationView) a.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        TestSupport.idle();
    }

    @Test
    public void languageIsAppliedChosenAndStored() {
        HomeActivity a = TestSupport.startHome("hi");
        // A Hindi start loads Hindi resources, so even the app name string comes back translated.
        assertEquals("शिक्षक पाठ्यक्रम", a.getString(R.string.app_name));
        BottomNavigationView nav = a.findViewById(R.id.home_bottom_navigation);
        assertEquals("पाठ्यक्रम", nav.getMenu().findItem(R.id.action_about_course).getTitle());
        shadowOf(a).clickMenuItem(R.id.action_language);
        // Item 0 is English: choosing it stores en, starts HomeActivity again and finishes this
        // instance.
        pickLanguage(0);
        assertEquals("en", AppPreferences.getInstance().getAppDefaultLanguage());
        assertEquals(HomeActivity.class.getName(), started(a).getComponent().getClassName());
        assertTrue(a.isFinishing());

        // An empty language brings up the chooser at start without any menu click; item 1 stores
        // hi.
        a = TestSupport.startHome("");
        pickLanguage(1);
        assertEquals("hi", AppPreferences.getInstance().getAppDefaultLanguage());
        assertTrue(a.isFinishing());
    }

    @Test
    public void bottomNavigationSwapsContentAndTitle() {
        HomeActivity a = TestSupport.startHome("en");
        BottomNavigationView nav = a.findViewById(R.id.home_bottom_navigation);
        // Labelled mode keeps each item's label visible.
        assertEquals(LabelVisibilityMode.LABEL_VISIBILITY_LABELED, nav.getLabelVisibilityMode());
        int[] ids = {R.id.action_about_course, R.id.action_download, R.id.action_help, R.id.action_teacher_res, R.id.action_bottom_nav_home};
        Class<?>[] screens = {CourseTabsFragment.class, DownloadPagerFragment.class, HelpFragment.class, TeacherFragment.class, FeedFragment.class};
        String[] titles = {"Course", "Study Material", "Help", "Admission", "Teacher Course"};
        // Home comes last so the loop ends back on the feed; every tab must replace contentRoot
        // and set its own action bar title.
        for (int i = 0; i < ids.length; i++) {
            TestSupport.openTab(a, ids[i]);
            assertEquals(screens[i], a.getSupportFragmentManager().findFragmentById(R.id.contentRoot).getClass());
            assertEquals(titles[i], a.getSupportActionBar().getTitle());
        }
    }

    @Test
    public void feedListsUpdatesAndQueriesAndOpensAnUpdate() throws Exception {
        final HomeActivity a = TestSupport.startHome("en");
        // The feed's two child pages are read in manager order, updates first and answered queries
        // second, both using the list id rc_feed.
        List<Fragment> pages = tagged(a, "FeedFragment").getChildFragmentManager().getFragments();
        final RecyclerView updates = pages.get(0).getView().findViewById(R.id.rc_feed);
        final RecyclerView queries = pages.get(1).getView().findViewById(R.id.rc_feed);
        // Exactly three updates are expected, while any number of answered queries above zero
        // passes.
        TestSupport.waitFor(() -> updates.getAdapter().getItemCount() == 3 && queries.getAdapter().getItemCount() > 0);

        RecyclerView.ViewHolder h = updates.getAdapter().createViewHolder(updates, 0);
        updates.getAdapter().bindViewHolder(h, 0);
        assertEquals("Examination schedule released", ((TextView) h.itemView.findViewById(R.id.tvFeedTitle)).getText());
        h.itemView.performClick();
        TestSupport.idle();
        Fragment web = tagged(a, "FragmentWebFeed");
        assertTrue(web instanceof WebDetailFragment);
        // The web detail view hangs directly under the drawer layout, over the rest of the screen.
        assertEquals(a.findViewById(R.id.drawer_layout), web.getView().getParent());
        back(a);
        assertNull(tagged(a, "FragmentWebFeed"));

        h = queries.getAdapter().createViewHolder(queries, 0);
        queries.getAdapter().bindViewHolder(h, 0);
        assertEquals("Classes start on 15 January.", ((TextView) h.itemView.findViewById(R.id.tvUserFeedResponse)).getText());

        noNetwork();
        // A second start without a network only shows the offline toast.
        TestSupport.startHome("en");
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedServerErrorToastsAndStopsItsDialogs() throws Exception {
        // The first two calls fail; the latest dialog closing and the error toast show the failure
        // was handled.
        TestSupport.failCallsOf(2, () -> TestSupport.startHome("en"));
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Something went wrong !!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        // The drawer header shows the stored name and email, so they are saved before the start.
        AppPreferences.getInstance().setCurrentUserName("Asha");
        AppPreferences.getInstance().setCurrentUserEmail("asha@example.org");
        HomeActivity a = TestSupport.startHome("en");
        View header = ((NavigationView) a.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Asha", ((TextView) header.findViewById(R.id.header_tvUserName)).getText());
        assertEquals("asha@example.org", ((TextView) header.findViewById(R.id.header_tvEmail)).getText());

        drawer(a, R.id.nav_privacy);
        // The privacy item leaves the app through a view intent.
        assertEquals(Intent.ACTION_VIEW, started(a).getAction());
        // nothing covers the screen, so the drawer stays usable
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, ((DrawerLayout) a.findViewById(R.id.drawer_layout)).getDrawerLockMode(GravityCompat.START));

        drawer(a, R.id.nav_contact);
        Fragment contacts = tagged(a, "ContactsFragment");
        View sno = contacts.getView().findViewById(R.id.btn_contact_sno);
        // The sno button is disabled while sno.htm shows; pressing nsc loads nsc.htm and enables
        // sno again, so the disabled button marks the document on screen.
        assertFalse(sno.isEnabled());
        assertEquals(doc("sno.htm"), webData(contacts, R.id.fragment_WebView));
        contacts.getView().findViewById(R.id.btn_contact_nsc).performClick();
        assertTrue(sno.isEnabled());
        assertEquals(doc("nsc.htm"), webData(contacts, R.id.fragment_WebView));
        sno.performClick();
        assertEquals(doc("sno.htm"), webData(contacts, R.id.fragment_WebView));

        drawer(a, R.id.nav_disclaimer);
        assertEquals(doc("disclaimer.htm"), webData(tagged(a, "DisclaimerFragment"), R.id.fragment_disclaimer_WebView));
        drawer(a, R.id.nav_about);
        assertEquals(doc("about_us.htm"), webData(tagged(a, "about_usFragment"), R.id.fragment_about_us_WebView));
        drawer(a, R.id.nav_rate);
        // The rate item shows the same prompt text as Back does.
        assertEquals(a.getString(R.string.rate_us_msg), ((TextView) alert().findViewById(android.R.id.message)).getText());
        drawer(a, R.id.nav_sto);
        assertTrue(tagged(a, "OfficerFragment") instanceof OfficerFragment);
        noNetwork();
        // Without a network the principal item toasts instead of opening its screen.
        drawer(a, R.id.nav_principal);
        assertEquals(a.getString(R.string.msg_no_net), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsMessageThroughChooser() {
        HomeActivity a = TestSupport.startHome("en");
        shadowOf(a).clickMenuItem(R.id.action_share);
        Intent chooser = started(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the share message followed by the package name.
        assertEquals(a.getString(R.string.msg_app_share) + a.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backRemovesInOrderThenAsksToRateWhileUnrated() {
        HomeActivity a = TestSupport.startHome("en");
        TestSupport.openTab(a, R.id.action_help);
        // With the drawer open, Back closes only the drawer.
        DrawerLayout layout = a.findViewById(R.id.drawer_layout);
        // Opening without animation leaves the drawer fully open straight away.
        layout.openDrawer(GravityCompat.START, false);
        back(a);
        assertNotNull(tagged(a, "HelpFragment"));
        layout.closeDrawer(GravityCompat.START, false);
        // About opens on top of Help, so the stack holds both.
        drawer(a, R.id.nav_about);
        // Each Back closes the page on top and keeps what is beneath it.
        String[] order = {"about_usFragment", "HelpFragment"};
        for (int i = 0; i < order.length; i++) {
            back(a);
            assertNull(order[i], tagged(a, order[i]));
            if (i + 1 < order.length)
                assertNotNull(order[i + 1], tagged(a, order[i + 1]));
        }
        assertFalse(a.isFinishing());
        // With only the home screen left and the app unrated, Back shows the rate prompt; its
        // negative button finishes the activity.
        a.onBackPressed();
        AlertDialog rate = alert();
        click(rate, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(a.isFinishing());

        a = TestSupport.startHome("en");
        a.onBackPressed();
        rate = alert();
        // The positive button stores the rated flag and opens the store page for this package.
        click(rate, DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppPreferences.getInstance().isAppRated());
        assertEquals("market://details?id=" + a.getPackageName(), started(a).getDataString());

        a = TestSupport.startHome("en");
        // Once rated, Back finishes straight away and no new alert appears, so alert still returns
        // the earlier dialog.
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertEquals(rate, alert());
    }

    @Test
    public void recreatedScreensKeepTheirPageAndTabColour() {
        // The language is set here because this test builds the activity itself instead of using
        // startHome.
        AppPreferences.getInstance().setAppDefaultLanguage("en");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        TestSupport.openTab(controller.get(), R.id.action_about_course);
        drawer(controller.get(), R.id.nav_sto);
        // recreate runs the save and restore cycle, so the officer page and the course tab must
        // come back from saved state.
        controller.recreate();
        TestSupport.idle();
        HomeActivity a = controller.get();
        View officer = tagged(a, "OfficerFragment").getView();
        assertEquals(a.getString(R.string.nav_state_nodal_officer), ((Toolbar) officer.findViewById(R.id.fragment_officer_toolbar)).getTitle());
        assertEquals("https://dled.nios.ac.in/statecoordlogin.aspx", shadowOf((WebView) officer.findViewById(R.id.fragment_officer_WebView)).getLastLoadedUrl());
        View tabs = tagged(a, "CourseFragment").getView().findViewById(R.id.fragment_course_tab);
        // The course tab strip's background colour has to survive recreation as well.
        assertEquals(Color.parseColor("#9FA8DA"), ((ColorDrawable) tabs.getBackground()).getColor());
    }

    @Test
    public void updateDialogShowsNewerVersion() {
        // Code 2 counts as newer while code 1 does not, as the next test shows, so the English
        // start offers the language 2 entry with its change log.
        DatabaseManager.getInstance().saveAppVersions(Arrays.asList(version(1, 2, "2.0-hi", ""), version(2, 2, "2.0", "Fixes")));
        HomeActivity a = TestSupport.startHome("en");
        AlertDialog d = alert();
        assertEquals("Teacher Course: 2.0", text(d, R.id.tvVersionCode));
        assertEquals("Fixes", text(d, R.id.tvChanges));
        click(d, DialogInterface.BUTTON_POSITIVE);
        // The update button opens the store link string followed by the package name.
        assertEquals(a.getString(R.string.app_google_play_store_link) + a.getPackageName(), started(a).getDataString());
    }

    @Test
    public void updateCheckPicksTheLanguageAndNeedsAHigherCode() {
        DatabaseManager.getInstance().saveAppVersions(Arrays.asList(version(1, 2, "2.0-hi", ""), version(2, 1, "1.0", "Fixes")));
        TestSupport.startHome("en");
        // The English entry here has code 1, which is not higher, so no prompt appears; the Hindi
        // entry has code 2.
        assertNull(alert());
        TestSupport.startHome("hi");
        Dialog d = alert();
        assertEquals("शिक्षक पाठ्यक्रम: 2.0-hi", text(d, R.id.tvVersionCode));
        // An empty change log hides the changes block.
        assertEquals(View.GONE, d.findViewById(R.id.lnChangesInfo).getVisibility());
    }

    @Test
    public void storagePermissionIsRequested() {
        HomeActivity a = TestSupport.startHome("en");
        // Starting the activity asks for external storage write access with request code 1001.
        assertEquals(1001, shadowOf(a).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
    }
}
