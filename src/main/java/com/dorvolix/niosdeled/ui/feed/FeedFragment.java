package com.dorvolix.niosdeled.ui.feed;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.dorvolix.niosdeled.R;
import com.dorvolix.niosdeled.db.model.UpdateFeed;
import com.dorvolix.niosdeled.db.model.UserFeedback;
import com.dorvolix.niosdeled.util.DialogHelper;
import com.dorvolix.niosdeled.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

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

        // View.setBackground exists only from API 16.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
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
                return FeedPageFragment.newInstance(position == 1);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        return view;
    }

    /**
     * One tab of the feed, loaded from the server as OnlineCourseFragment loads its courses.
     */
    public static class FeedPageFragment extends Fragment {

        private boolean queries;
        private List<UpdateFeed> feeds = new ArrayList<>();
        private List<UserFeedback> feedbacks = new ArrayList<>();
        private RecyclerView.Adapter<?> adapter;
        private ProgressDialog progressDialog;
        private SwipeRefreshLayout swipeRefreshLayout;

        static FeedPageFragment newInstance(boolean queries) {
            Bundle args = new Bundle();
            FeedPageFragment fragment = new FeedPageFragment();
            fragment.setArguments(args);
            fragment.queries = queries;
            return fragment;
        }

        private void loadPage(boolean showProgressDialog) {
            if (queries) {
                load("https://feedback-server.example:8443/appsrv/api/public/v1/nios/query/all", UserFeedback.class, feedbacks, showProgressDialog);
            } else {
                load("https://appserver.example:8443/appsrv/api/public/v1/nios/feed/all", UpdateFeed.class, feeds, showProgressDialog);
            }
        }

        /**
         * Fills items, the list the adapter shows. showProgressDialog picks the indicator: a dialog
         * for the first load, the swipe spinner for pull-to-refresh; each callback stops only the
         * indicator that was started.
         */
        private <T> void load(String url, Class<T> type, final List<T> items, final boolean showProgressDialog) {

            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(getContext(), getString(R.string.msg_no_net), Toast.LENGTH_SHORT).show();
                return;
            }

            if (showProgressDialog) {
                showProgress();
            }

            AndroidNetworking.get(url)
                    .setPriority(Priority.HIGH)
                    .setOkHttpClient(NetworkUtils.getOkHttpClient())
                    .build()
                    .getAsObjectList(type, new ParsedRequestListener<List<T>>() {
                        @Override
                        public void onError(ANError anError) {
                            stopProgress(showProgressDialog);
                            Toast.makeText(getContext(), "Something went wrong !!", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(List<T> response) {
                            items.clear();
                            items.addAll(response);
                            adapter.notifyDataSetChanged();
                            stopProgress(showProgressDialog);
                        }
                    });
        }

        private void stopProgress(boolean showProgressDialog) {
            if (showProgressDialog) {
                hideProgress();
            } else {
                swipeRefreshLayout.setRefreshing(false);
            }
        }

        private void showProgress() {
            // Cancels any dialog still open first, so at most one is showing at a time.
            hideProgress();
            progressDialog = DialogHelper.createProgressDialog(getContext());
        }

        private void hideProgress() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_feed_page, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            RecyclerView recyclerView = view.findViewById(R.id.rc_feed);
            if (queries) {
                adapter = new FeedbackAdapter(feedbacks, getContext());
            } else {
                adapter = new UpdateFeedAdapter(feeds, getContext());
            }

            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);

            // Assigned before the first load, because its no-network branch uses it.
            swipeRefreshLayout = view.findViewById(R.id.fragment_feed_page_swipe);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    loadPage(false);
                }
            });

            loadPage(true);
        }
    }
}
