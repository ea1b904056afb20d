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
import com.dorvolix.niosdeled.dto.CourseTelecastSchedule;
import com.dorvolix.niosdeled.util.DialogHelper;
import com.dorvolix.niosdeled.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment that shows the telecast schedule of the courses i.e Swayam Prabha
 */
public class OnlineCourseScheduleFragment extends Fragment {

    private TelecastScheduleAdapter adapter;
    private List<CourseTelecastSchedule> schedules;
    private ProgressDialog progressDialog;
    private SwipeRefreshLayout swipeRefreshLayout;


    public static OnlineCourseScheduleFragment newInstance() {
        Bundle args = new Bundle();
        OnlineCourseScheduleFragment fragment = new OnlineCourseScheduleFragment();
        fragment.schedules = new ArrayList<>();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * showProgressDialog picks the indicator: a dialog for the first load, the swipe spinner for
     * pull-to-refresh. Each callback below stops only the indicator that was started.
     */
    private void loadSchedules(final boolean showProgressDialog) {

        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getContext(), getString(R.string.msg_no_net), Toast.LENGTH_SHORT).show();
            return;
        }

        if (showProgressDialog) {
            showProgress();
        }

        AndroidNetworking.get("https://appserver.example:8443/appsrv/api/public/v1/nios/course/telecast/all")
                .setPriority(Priority.HIGH)
                .setOkHttpClient(NetworkUtils.getOkHttpClient())
                .build()
                .getAsObjectList(CourseTelecastSchedule.class, new ParsedRequestListener<List<CourseTelecastSchedule>>() {
                    @Override
                    public void onError(ANError anError) {
                        if (showProgressDialog) {
                            hideProgress();
                        } else {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        Toast.makeText(getContext(), "Something went wrong !!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(List<CourseTelecastSchedule> response) {
                        adapter.setSchedules(response);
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
        return inflater.inflate(R.layout.fragment_course_page_swayam_prabha, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = view.findViewById(R.id.rc_course_schedule);
        adapter = new TelecastScheduleAdapter(schedules, getContext());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // Assigned before the first load, because its no-network branch uses it.
        swipeRefreshLayout = view.findViewById(R.id.fragment_course_schedule_swipe);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadSchedules(false);
            }
        });

        loadSchedules(true);
    }
}
