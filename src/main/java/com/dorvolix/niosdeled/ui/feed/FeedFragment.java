package com.dorvolix.niosdeled.ui.feed;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvolix.niosdeled.R;
import com.dorvolix.niosdeled.db.model.UpdateFeed;
import com.dorvolix.niosdeled.db.model.UserFeedback;

/**
 * The home feed: the updates from the server in the first tab, the users' queries with their
 * answers in the second.
 */
public class FeedFragment extends Fragment {

    private Drawable background;

    public static FeedFragment newInstance(Drawable background) {
        Bundle args = new Bundle();
        FeedFragment fragment = new FeedFragment();
        fragment.setArguments(args);
        // Kept in a field because a Bundle cannot carry a Drawable.
        fragment.background = background;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed, container, false);

        ViewPager pager = view.findViewById(R.id.fragment_feed_view_pager);
        TabLayout tabLayout = view.findViewById(R.id.fragment_feed_tab);

        // View.setBackground exists only from API 16. A fragment that the system recreates has no
        // drawable and keeps the layout's background.
        if (background != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            tabLayout.setBackground(background);
        }

        final String[] titles = {getString(R.string.lbl_updates), getString(R.string.lbl_queries)};

        // The pages are nested inside this fragment, so they go through the child fragment
        // manager. Position 1 is the queries page.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public Fragment getItem(int position) {
                return position == 1 ? new QueriesPageFragment() : new UpdatesPageFragment();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        return view;
    }

    /**
     * The first tab: the updates, each opening its page.
     */
    public static class UpdatesPageFragment extends ServerListFragment<UpdateFeed> {

        public UpdatesPageFragment() {
            super(R.layout.fragment_feed_page, R.id.rc_feed, R.id.fragment_feed_page_swipe,
                    "https://appserver.example:8443/appsrv/api/public/v1/nios/feed/all", UpdateFeed.class);
        }

        @Override
        protected RecyclerView.Adapter<?> createAdapter() {
            return new UpdateFeedAdapter(items, getContext());
        }
    }

    /**
     * The second tab: the users' queries with their answers.
     */
    public static class QueriesPageFragment extends ServerListFragment<UserFeedback> {

        public QueriesPageFragment() {
            super(R.layout.fragment_feed_page, R.id.rc_feed, R.id.fragment_feed_page_swipe,
                    "https://feedback-server.example:8443/appsrv/api/public/v1/nios/query/all", UserFeedback.class);
        }

        @Override
        protected RecyclerView.Adapter<?> createAdapter() {
            return new FeedbackAdapter(items, getContext());
        }
    }
}
