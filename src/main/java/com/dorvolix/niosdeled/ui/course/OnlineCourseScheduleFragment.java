/*
 * Shows the course telecast schedule. It gives ServerListFragment the layout, list, swipe view,
 * endpoint and element type. The superclass does all loading and refreshing, and this class only
 * supplies the adapter.
 */
package com.dorvolix.niosdeled.ui.course;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.dorvolix.niosdeled.R;
import com.dorvolix.niosdeled.dto.CourseTelecastSchedule;
import com.dorvolix.niosdeled.ui.feed.ServerListFragment;

/**
 * A fragment that shows the telecast schedule of the courses i.e Swayam Prabha
 */
public class OnlineCourseScheduleFragment extends ServerListFragment<CourseTelecastSchedule> {

    public OnlineCourseScheduleFragment() {
        super(R.layout.fragment_course_page_swayam_prabha, R.id.rc_course_schedule, R.id.fragment_course_schedule_swipe,
                "https://appserver.example:8443/appsrv/api/public/v1/nios/course/telecast/all", CourseTelecastSchedule.class);
    }

    /**
     * The Bundle stays empty, because every setting comes from the constructor.
     */
    public static OnlineCourseScheduleFragment newInstance() {
        Bundle args = new Bundle();
        OnlineCourseScheduleFragment fragment = new OnlineCourseScheduleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // The adapter holds the superclass's own items list, so each answer's clear and refill
        // shows up through notifyDataSetChanged.
        return new TelecastScheduleAdapter(items, getContext());
    }
}
