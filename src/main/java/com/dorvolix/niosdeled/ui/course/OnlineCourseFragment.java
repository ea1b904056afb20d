/*
 * Lists online courses fetched from a remote server in a RecyclerView that supports
 * pull-to-refresh. onViewCreated wires the adapter and the swipe layout, then starts the first
 * load with a progress dialog. Later swipes reload using only the swipe spinner. loadCourses
 * checks connectivity, requests the list asynchronously and, on success, swaps the result into the
 * adapter. Either outcome ends whichever progress indicator that call started. adapter and
 * swipeRefreshLayout must exist before any load, because the callbacks use both.
 */
package com.dorvolix.niosdeled.ui.course;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.dorvolix.niosdeled.dto.OnlineCourse;
import com.dorvolix.niosdeled.util.DialogHelper;
import com.dorvolix.niosdeled.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment that show online course list i.e Swayam
 */
public class OnlineCourseFragment extends Fragment {

    private OnlineCourseAdapter adapter;
    /**
     * This list is created only in newInstance and is given to the adapter as its first data.
     */
    private List<OnlineCourse> courses;
    /**
     * Only the dialog from the most recent showProgress call is tracked.
     */
    private ProgressDialog progressDialog;
    private SwipeRefreshLayout swipeRefreshLayout;


    public static OnlineCourseFragment newInstance() {
        Bundle args = new Bundle();
        OnlineCourseFragment fragment = new OnlineCourseFragment();
        fragment.courses = new ArrayList<>();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The flag picks the indicator: true for the first load from onViewCreated, which uses the
     * dialog, and false for swipe reloads, which use the swipe spinner that is already spinning.
     */
    private void loadCourses(final boolean showProgressDialog) {

        // When offline the spinner is stopped and a toast is shown before any request is made, so
        // no dialog is opened.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getContext(), getString(R.string.msg_no_net), Toast.LENGTH_SHORT).show();
            return;
        }

        if (showProgressDialog) {
            showProgress();
        }

        // The request uses the shared OkHttp client from NetworkUtils, and the response body is
        // parsed straight into a list of OnlineCourse.
        AndroidNetworking.get("https://appserver.example:8443/appsrv/api/public/v1/nios/course/online/all")
                .setPriority(Priority.HIGH)
                .setOkHttpClient(NetworkUtils.getOkHttpClient())
                .build()
                .getAsObjectList(OnlineCourse.class, new ParsedRequestListener<List<OnlineCourse>>() {
                    @Override
                    public void onError(ANError anError) {
                        // The same flag decides what to dismiss here, so a dialog opened by the
                        // first load is never left showing.
                        if (showProgressDialog) {
                            hideProgress();
                        } else {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        Toast.makeText(getContext(), "Something went wrong !!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(List<OnlineCourse> response) {
                        // The adapter takes the response list as its new data, and the notify call
                        // makes the rows redraw.
                        adapter.setCourses(response);
                        adapter.notifyDataSetChanged();
                        if (showProgressDialog) {
                            hideProgress();
                        } else {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    private void showProgress() {
        // Cancelling any previous dialog first keeps repeated calls from stacking dialogs.
        hideProgress();
        progressDialog = DialogHelper.createProgressDialog(getContext());
    }

    private void hideProgress() {
        // The dialog is cancelled only if one exists and is still showing, so calling this twice,
        // or before any dialog was made, does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_page_swayam, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = view.findViewById(R.id.rc_online_course);
        // The adapter needs an activity context, since tapping a row casts it to FragmentActivity.
        adapter = new OnlineCourseAdapter(courses, getContext());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout = view.findViewById(R.id.fragment_online_course_swipe);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCourses(false);
            }
        });

        // The initial load runs only after the adapter and swipe layout are assigned, because
        // loadCourses and its callbacks use both.
        loadCourses(true);

    }
}
