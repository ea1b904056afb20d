/*
 * Runs the main screen: a toolbar with a drawer toggle, a bottom bar that swaps tab fragments
 * inside contentRoot, and a drawer whose items add full-screen pages over drawer_layout or start
 * outside activities. Fragments are found only by string tags, which onBackPressed searches to
 * decide what Back closes. Pages added over drawer_layout lock the drawer closed until
 * removeFragment unlocks it. The chosen language and the rated flag live in AppPreferences:
 * onCreate applies the stored language or asks for one, and picking a language restarts the
 * activity. An interstitial is loaded in onCreate, reloaded after each close, and offered after
 * most Back presses.
 */
package com.dorvolix.niosdeled.ui.home;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.dorvolix.niosdeled.R;
import com.dorvolix.niosdeled.prefs.AppPreferences;
import com.dorvolix.niosdeled.ui.course.CourseTabsFragment;
import com.dorvolix.niosdeled.ui.feed.FeedFragment;
import com.dorvolix.niosdeled.ui.info.AboutUsFragment;
import com.dorvolix.niosdeled.ui.info.DisclaimerFragment;
import com.dorvolix.niosdeled.ui.officer.OfficerFragment;
import com.dorvolix.niosdeled.ui.help.HelpFragment;
import com.dorvolix.niosdeled.ui.material.DownloadPagerFragment;
import com.dorvolix.niosdeled.ui.teacher.TeacherFragment;
import com.dorvolix.niosdeled.util.DialogHelper;
import com.dorvolix.niosdeled.util.NavigationUtils;
import com.dorvolix.niosdeled.util.NetworkUtils;
import com.dorvolix.niosdeled.util.PermissionHelper;

import java.util.Locale;

/**
 * Registered as the drawer's item listener in onCreate; the bottom bar gets its own anonymous
 * listener from setupBottomNavigation.
 */
public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Its background drawable is handed to every tab fragment's newInstance, so onCreate must set
     * its color before the first tab is created.
     */
    private Toolbar toolbar;
    private BottomNavigationView bottomNavigation;
    /**
     * Also the container id for the full-screen pages added from the drawer, so those pages cover
     * the toolbar and the bottom bar as well.
     */
    private DrawerLayout drawerLayout;
    /**
     * Created and first loaded in onCreate; showInterstitialAd relies on it being set by then.
     */
    private InterstitialAd interstitialAd;
    /**
     * Filled once in onCreate from the launching intent's "account" extra.
     */
    private GoogleSignInAccount account;

    /**
     * Does nothing when no fragment carries the tag. commitNow rejects a transaction that is added
     * to the back stack, hence disallowAddToBackStack. It also finishes the removal before
     * returning, so the drawer unlock and the ad that onBackPressed shows next follow a completed
     * removal.
     */
    private void removeFragment(String tag) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(tag);
        FragmentTransaction ft;
        if (fragment != null) {
            ft = fm.beginTransaction();
            ft.disallowAddToBackStack();
            // Set before remove, since custom animations apply only to operations added after the
            // call.
            ft.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
            ft.remove(fragment);
            ft.commitNow();
            // Undoes the lock that onNavigationItemSelected set when it opened a full-screen page,
            // so the drawer can be swiped open again.
            unlockDrawer();
        }
    }

    /**
     * With cancelable true (from the drawer), the dialog can be dismissed and "later" just closes
     * it. With false (from onBackPressed), only the buttons close it and "later" finishes the
     * activity, so until the app is rated, leaving from the feed goes through this dialog.
     */
    private void showRateDialog(final boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.nav_rate_us);
        builder.setMessage(R.string.rate_us_msg);
        builder.setPositiveButton(R.string.rate_us_now, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The same package name builds both the store URI and the web fallback below.
                String appPackageName = getApplicationContext().getPackageName();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                // On Lollipop and later these flags open the store page as a separate task and
                // keep it out of the history, so returning lands back in this app.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                // The rated flag is stored after the launch, so later exits through onBackPressed
                // skip this dialog and call super.onBackPressed.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    // Used when no installed app handles the market: scheme; the same details page
                    // opens in a browser instead.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }

                // Store preferences
                AppPreferences.getInstance().setAppRated(true);
            }
        });
        builder.setNegativeButton(R.string.rate_us_later, new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // When cancelable, the button does nothing more than the dialog's own
                        // dismissal.
                        if (!cancelable) {
                            dialog.dismiss();
                            finish();
                        }
                    }
                });
        // Non-cancelable blocks Back and outside touches, leaving the two buttons as the only way
        // out.
        builder.setCancelable(cancelable);
        builder.show();
    }

    /**
     * TextUtils.isEmpty also treats null as empty, so a missing language falls back to
     * Locale.getDefault(). Unlike changeLanguage, this neither changes the default locale nor
     * restarts. That is why onCreate calls it before setContentView: the layout is then inflated
     * with the chosen language's strings.
     */
    private void applyLocale(String lang) {

        Configuration configuration = new Configuration();
        if (!TextUtils.isEmpty(lang))
            configuration.locale = new Locale(lang);
        else
            configuration.locale = Locale.getDefault();

        getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * The resource configuration only affects views inflated afterwards, so a new HomeActivity is
     * started and this one finished to rebuild every screen. The new instance's onCreate finds the
     * stored language and applies it through applyLocale.
     */
    private void changeLanguage(String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    /**
     * Each case sets the toolbar title and then puts its tab into contentRoot. It reuses an
     * instance the manager still holds under the tab's tag, otherwise it creates one with the
     * toolbar background. Nothing goes on the back stack, so Back is handled only by the tag
     * search in onBackPressed. That search lists every tag here except "FeedFragment", so Back on
     * any other tab removes it.
     */
    private void setupBottomNavigation() {
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_bottom_nav_home: {
                        if (getSupportActionBar() != null)
                            getSupportActionBar().setTitle(getString(R.string.app_name));
                        Fragment fragment = getSupportFragmentManager().findFragmentByTag("FeedFragment");
                        if (fragment == null) {
                            // The tag given here is what the lookup above and onBackPressed search
                            // for; the other cases follow the same pattern with their own tag.
                            getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.contentRoot, FeedFragment.newInstance(toolbar.getBackground()), "FeedFragment")
                                    .disallowAddToBackStack().commit();
                        } else {
                            // A replace without a tag keeps the tag the fragment was given when
                            // first added, so later lookups still find it.
                            getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.contentRoot, fragment).disallowAddToBackStack().commit();
                        }
                        break;
                    }
                    case R.id.action_about_course: {
                        if (getSupportActionBar() != null)
                            getSupportActionBar().setTitle(getString(R.string.mi_exam));
                        Fragment fragment = getSupportFragmentManager().findFragmentByTag("CourseFragment");
                        if (fragment == null) {
                            getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.contentRoot, CourseTabsFragment.newInstance(toolbar.getBackground()), "CourseFragment")
                                    .disallowAddToBackStack().commit();
                        } else {
                            getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.contentRoot, fragment).disallowAddToBackStack().commit();
                        }
                        break;
                    }
                    case R.id.action_download: {
                        if (getSupportActionBar() != null)
                            getSupportActionBar().setTitle(getString(R.string.mi_study));
                        Fragment fragment = getSupportFragmentManager().findFragmentByTag("DownloadFragment");
                        if (fragment == null) {
                            getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.contentRoot, DownloadPagerFragment.newInstance(toolbar.getBackground()), "DownloadFragment")
                                    .disallowAddToBackStack().commit();
                        } else {
                            getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.contentRoot, fragment).disallowAddToBackStack().commit();
                        }
                        break;
                    }
                    case R.id.action_help: {
                        if (getSupportActionBar() != null)
                            getSupportActionBar().setTitle(getString(R.string.mi_help));
                        Fragment fragment = getSupportFragmentManager().findFragmentByTag("HelpFragment");
                        if (fragment == null) {
                            getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.contentRoot, HelpFragment.newInstance(toolbar.getBackground()), "HelpFragment")
                                    .disallowAddToBackStack().commit();
                        } else {
                            getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.contentRoot, fragment).disallowAddToBackStack().commit();
                        }
                        break;
                    }
                    case R.id.action_teacher_res: {
                        if (getSupportActionBar() != null)
                            getSupportActionBar().setTitle(getString(R.string.mi_admission));

                        Fragment fragment = getSupportFragmentManager().findFragmentByTag("TeacherFragment");
                        if (fragment == null) {
                            getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.contentRoot, TeacherFragment.newInstance(toolbar.getBackground()), "TeacherFragment")
                                    .disallowAddToBackStack().commit();
                        } else {
                            getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.contentRoot, fragment).disallowAddToBackStack().commit();
                        }
                        break;
                    }
                }
                // Returning true for every id, known or not, makes the bar mark the tapped item as
                // selected.
                return true;
            }
        });
    }

    /**
     * Shows nothing if the ad has not finished loading; the listener set in onCreate loads a new
     * one after each close, so a later call can succeed.
     */
    private void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    private void lockDrawer() {
        // LOCKED_CLOSED keeps the drawer shut against swipes and the toggle while a full-screen
        // page covers the screen.
        if (drawerLayout != null)
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    private void unlockDrawer() {
        if (drawerLayout != null)
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * Index -1 leaves no item preselected. Index 0 stores "en" and any other index stores "hi".
     * The dialog cannot be cancelled, so when onCreate shows it on a first launch, a language must
     * be chosen.
     */
    private void showLanguageDialog() {

        String[] singleChoiceItems = {"English", "हिंदी"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Change Language");
        builder.setSingleChoiceItems(singleChoiceItems, -1, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int item) {


                // Dismissed first because changeLanguage finishes this activity, and a dialog
                // still attached to a finished activity would leak its window.
                dialog.dismiss();
                if (item == 0) {
                    // Stored before changeLanguage so that the restarted instance reads it and
                    // does not show this dialog again.
                    AppPreferences.getInstance().setAppDefaultLanguage("en");
                    changeLanguage("en");
                } else {
                    AppPreferences.getInstance().setAppDefaultLanguage("hi");
                    changeLanguage("hi");

                }

                // The base context's resources were just updated by changeLanguage, so the message
                // comes out in the newly picked language. The application context keeps the toast
                // alive after this activity finishes.
                Toast.makeText(getApplicationContext(), HomeActivity.this.getBaseContext().getString(R.string.msg_change_language), Toast.LENGTH_SHORT).show();
            }
        });

        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Full-screen pages are added rather than replaced, so the current tab stays underneath and
     * reappears when onBackPressed removes the page. Each page locks the drawer first, and its tag
     * matches one in the onBackPressed list, for example "about_usFragment" for the about page.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.nav_contact) {
            lockDrawer();
            getSupportFragmentManager().beginTransaction()
                    .disallowAddToBackStack()
                    .setCustomAnimations(R.anim.slide_left, R.anim.slide_right)
                    .add(R.id.drawer_layout, ContactsFragment.newInstance(), "ContactsFragment").commit();
        } else if (id == R.id.nav_privacy) {
            // Opened outside the app with the same flags as the rate dialog; if no app can view
            // the link, the store details page is opened instead.
            String link = "https://app.appmaker.example:8443/appsrv/privacy_policy.html";
            Context context = getApplicationContext();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
            }
        } else if (id == R.id.nav_disclaimer) {
            lockDrawer();
            getSupportFragmentManager().beginTransaction()
                    .disallowAddToBackStack()
                    .setCustomAnimations(R.anim.slide_left, R.anim.slide_right)
                    .add(R.id.drawer_layout, DisclaimerFragment.newInstance(), "DisclaimerFragment").commit();
        } else if (id == R.id.nav_about) {
            lockDrawer();
            getSupportFragmentManager().beginTransaction()
                    .disallowAddToBackStack()
                    .setCustomAnimations(R.anim.slide_left, R.anim.slide_right)
                    .add(R.id.drawer_layout, AboutUsFragment.newInstance(), "about_usFragment").commit();
        } else if (id == R.id.nav_rate) {
            // Cancelable, so "later" here only closes the dialog and never finishes the activity.
            showRateDialog(true);
        } else if (id == R.id.nav_sto || id == R.id.nav_nsc || id == R.id.nav_principal) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                lockDrawer();
                getSupportFragmentManager().beginTransaction()
                        .disallowAddToBackStack()
                        .setCustomAnimations(R.anim.slide_left, R.anim.slide_right)
                        .add(R.id.drawer_layout, OfficerFragment.newInstance(id), "OfficerFragment")
                        .commit();
            } else {
                Toast.makeText(this, getString(R.string.msg_no_net), Toast.LENGTH_SHORT).show();
            }
        }
        // Runs for every item, including ids that match no branch.
        drawerLayout.closeDrawer(GravityCompat.START);

        return true;
    }

    /**
     * With the drawer open, Back only closes it. Otherwise tags are searched in this order and the
     * first match wins: the pages added over the whole screen on drawer_layout first, then the tab
     * fragments in contentRoot, so Back closes what is on top. A visible match with entries on its
     * child back stack pops one entry and returns early, so no interstitial is tried on that path.
     * Otherwise the match is removed. FeedFragment is not listed, so Back on the home feed reaches
     * the exit branch. There an unrated app shows the non-cancelable rate dialog instead of exiting.
     */
    @Override
    public void onBackPressed() {

        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment;
        String tag;

        // Example: on the feed with the about page open, the search stops at "about_usFragment",
        // so Back removes that page and the feed is visible again.
        tag = "ContactsFragment";
        fragment = fm.findFragmentByTag(tag);

        if (fragment == null) {
            tag = "FAQFragment";
            fragment = fm.findFragmentByTag(tag);
        }

        if (fragment == null) {
            tag = "DisclaimerFragment";
            fragment = fm.findFragmentByTag(tag);
        }

        if (fragment == null) {
            tag = "about_usFragment";
            fragment = fm.findFragmentByTag(tag);
        }

        if (fragment == null) {
            tag = "OfficerFragment";
            fragment = fm.findFragmentByTag(tag);
        }

        if (fragment == null) {
            tag = "YouTubePlayerFragment";
            fragment = fm.findFragmentByTag(tag);
        }

        if (fragment == null) {
            tag = "StudyMaterialDownloadFragment";
            fragment = fm.findFragmentByTag(tag);
        }

        if (fragment == null) {
            tag = "OnlineCoursePageFragment";
            fragment = fm.findFragmentByTag(tag);
        }

        if (fragment == null) {
            tag = "FragmentWebFeed";
            fragment = fm.findFragmentByTag(tag);
        }

        if (fragment == null) {
            tag = "HelpFragment";
            fragment = fm.findFragmentByTag(tag);
        }

        if (fragment == null) {
            tag = "CourseFragment";
            fragment = fm.findFragmentByTag(tag);
        }

        if (fragment == null) {
            tag = "TeacherFragment";
            fragment = fm.findFragmentByTag(tag);
        }

        if (fragment == null) {
            tag = "DownloadFragment";
            fragment = fm.findFragmentByTag(tag);
        }

        if (fragment != null) {
            FragmentManager childFragmentManager;
            // A child back stack is consulted only for a visible fragment; a match that is not
            // visible is removed outright.
            if (fragment.isVisible()) {
                childFragmentManager = fragment.getChildFragmentManager();
                if (childFragmentManager.getBackStackEntryCount() > 0) {
                    childFragmentManager.popBackStack();
                    return;
                }
            }
            // removeFragment also unlocks the drawer, so it works again after a full-screen page
            // closes.
            removeFragment(tag);
        } else {
            // Reached only when no listed tag is present, as on the home feed.
            if (!AppPreferences.getInstance().isAppRated())
                showRateDialog(false);
            else
                super.onBackPressed();
        }
        // Reached after a removal, after the rate dialog opens, and after super.onBackPressed.
        showInterstitialAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        String lang = AppPreferences.getInstance().getAppDefaultLanguage();
        // The locale is applied before setContentView so the inflated views use that language.
        // With nothing stored, the dialog asks instead, and its choice restarts the activity.
        if (lang != null && lang.length() != 0)
            applyLocale(lang);
        else
            showLanguageDialog();

        // 1001 is the request code that the permission result comes back with.
        PermissionHelper.requestPermission(this, 1001, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        setContentView(R.layout.activity_home);

        if (account == null)
            account = getIntent().getParcelableExtra("account");

        DialogHelper.checkForUpdate(this, getPackageName());

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Must come before the FeedFragment added at the end, which receives this background
        // through toolbar.getBackground().
        toolbar.setBackgroundColor(Color.parseColor("#9FA8DA"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            toolbar.setElevation(0);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        final com.google.android.gms.ads.AdRequest adRequest = new
                com.google.android.gms.ads.AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
        // A shown interstitial cannot be shown again, so each close triggers a fresh load for the
        // next Back press.
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
            }
        });
        bottomNavigation = findViewById(R.id.home_bottom_navigation);
        // Styling is applied only when the view is found, while the listener below is always set.
        if (bottomNavigation != null)
            NavigationUtils.configureBottomNavigation(bottomNavigation);
        setupBottomNavigation();
        drawerLayout = findViewById(R.id.drawer_layout);
        android.support.v7.app.ActionBarDrawerToggle toggle = new android.support.v7.app.ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(toggle);
        // Makes the toolbar's drawer icon match the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        final View headerView = navigationView.getHeaderView(0);


        // The header is filled only when both name and email are stored; the photo is loaded only
        // when a photo URL is stored as well.
        if (!(AppPreferences.getInstance().getCurrentUserName() == null || AppPreferences.getInstance().getCurrentUserEmail() == null)) {

            if (AppPreferences.getInstance().getCurrentUserPhotoUrl() != null) {
                ImageView imgUserPic = headerView.findViewById(R.id.ivUserPic);
                Glide.with(this).load(AppPreferences.getInstance().getCurrentUserPhotoUrl()).into(imgUserPic);
            }

            TextView tvUserName = headerView.findViewById(R.id.header_tvUserName);
            tvUserName.setText(AppPreferences.getInstance().getCurrentUserName());

            TextView tvEmail = headerView.findViewById(R.id.header_tvEmail);
            tvEmail.setText(AppPreferences.getInstance().getCurrentUserEmail());

        }

        navigationView.setNavigationItemSelectedListener(this);

        // Only on first creation: after recreation, the fragment manager restores its fragments
        // from saved state, and adding here again would put a second feed in contentRoot.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentRoot, FeedFragment.newInstance(toolbar.getBackground()), "FeedFragment")
                    .disallowAddToBackStack().commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The shared text is the msg_app_share string followed directly by the package name.
        if (id == R.id.action_share) {
            String subject = getString(R.string.app_name);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            String msg = "com.dorvolix.niosdeled";
            String shareBody = getString(R.string.msg_app_share) + msg;
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(shareIntent, "Share With"));
            return true;
        }
        // After opening the dialog, this falls through and returns the superclass result.
        if (id == R.id.action_language) {
            showLanguageDialog();
        }
        return super.onOptionsItemSelected(item);
    }
}
