/*
 * Shows the study material downloads in tabs, one tab per entry of the download_categories array.
 * The pager builds a DownloadPageFragment for each position with category position + 1. Each page
 * reads its category from its arguments, asks the DataSource for that category's downloads in the
 * app's language, falls back to the whole category when that finds none, and lists the titles.
 * Tapping a title hands its link to the system DownloadManager.
 */
package com.dorvolix.niosdeled.ui.material;

import android.app.DownloadManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorvolix.niosdeled.R;
import com.dorvolix.niosdeled.db.DataSource;
import com.dorvolix.niosdeled.db.DatabaseManager;
import com.dorvolix.niosdeled.db.model.Download;
import com.dorvolix.niosdeled.prefs.AppPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The study material screen: one tab per download category, each listing the stored downloads of
 * that category.
 */
public class DownloadPagerFragment extends Fragment {

    /**
     * Set only by newInstance and kept out of the arguments Bundle.
     */
    private Drawable background;

    public static DownloadPagerFragment newInstance(Drawable background) {
        Bundle args = new Bundle();
        DownloadPagerFragment fragment = new DownloadPagerFragment();
        fragment.setArguments(args);
        fragment.background = background;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_download, container, false);

        ViewPager pager = view.findViewById(R.id.fragment_download_view_pager);
        TabLayout tabLayout = view.findViewById(R.id.fragment_download_tab);

        // View.setBackground exists only from API 16. A fragment that the system recreates has no
        // drawable and keeps the layout's background.
        if (background != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            tabLayout.setBackground(background);
        }

        // Title i names download category i + 1.
        final String[] titles = getResources().getStringArray(R.array.download_categories);

        // The child fragment manager owns the pages, since they sit inside this fragment.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                // The tab count follows the string array, so adding a title adds a category tab.
                return titles.length;
            }

            @Override
            public Fragment getItem(int position) {
                // Position 0 gives category 1; the third tab, position 2, shows category 3.
                return DownloadPageFragment.newInstance(position + 1);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        return view;
    }

    /**
     * Lists the titles of one category's downloads; tapping one downloads its link.
     */
    public static class DownloadPageFragment extends Fragment {

        private int category;

        /**
         * The category goes into the arguments, which the system restores when it recreates the
         * fragment.
         */
        static DownloadPageFragment newInstance(int category) {
            Bundle args = new Bundle();
            DownloadPageFragment fragment = new DownloadPageFragment();
            args.putInt("category", category);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_download_page, container, false);
            category = getArguments().getInt("category");

            // Language id is 1 for "hi" and 2 otherwise, as DialogHelper.checkForUpdate maps it.
            int language = "hi".equals(AppPreferences.getInstance().getAppDefaultLanguage()) ? 1 : 2;
            // The singleton DatabaseManager answers both queries below.
            DataSource dataSource = DatabaseManager.getInstance();
            // Rows stored without a language match none, so then the whole category is shown.
            List<Download> rows = dataSource.getDownloadsByLanguage(language, category);
            // Kept final so the click listener can index it; with language 1 and no rows for
            // category 2, the page lists every category 2 download.
            final List<Download> downloads = rows.isEmpty() ? dataSource.getDownloads(category) : rows;

            // Titles are built in the same order as downloads, so a list position picks the
            // matching Download.
            List<String> titles = new ArrayList<>();
            for (Download download : downloads) {
                titles.add(download.getTitle());
            }

            ListView listView = view.findViewById(R.id.lv_download);
            // simple_list_item_1 shows each title as a single text row.
            listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, titles));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // Same index in both lists, so the tapped row's Download is fetched directly.
                    download(downloads.get(position));
                }
            });
            return view;
        }

        /**
         * Hands the link to the system DownloadManager, which saves it under its last path segment
         * in the public downloads folder.
         */
        private void download(Download download) {
            // A link ending in /files/book.pdf has the last path segment book.pdf, which becomes
            // the saved file's name.
            Uri uri = Uri.parse(download.getLink());
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setTitle(download.getTitle());
            // The notification stays after the download completes, so the user can open the file
            // from it.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());

            DownloadManager manager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
            // The id that enqueue returns is not kept; the system service carries on with the
            // download after the page closes.
            manager.enqueue(request);
        }
    }
}
