/*
 * Binds online course entries to card rows in a RecyclerView. Each row shows name, coordinator and
 * start and end dates, formatted by locale from API 24 and by plain toString below it. A tap on a
 * row calls openCourse, which adds a programme guide fragment for that course's link over the
 * hosting activity's drawer layout. The hosting fragment swaps data in through setCourses and then
 * notifies the adapter itself.
 */
package com.dorvolix.niosdeled.ui.course;

import android.content.Context;
import android.icu.text.DateFormat;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvolix.niosdeled.R;
import com.dorvolix.niosdeled.dto.OnlineCourse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 *
 * Used for binding online course data to itemview.
 */
public class OnlineCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor and setCourses replace this reference rather than copying, so the adapter
     * always reads the list it was last given.
     */
    private List<OnlineCourse> courses = new ArrayList<>();
    /**
     * Must be a FragmentActivity, because openCourse casts it to reach the support fragment
     * manager.
     */
    private Context context;

    public OnlineCourseAdapter(List<OnlineCourse> courses, Context context) {
        this.courses = courses;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_online_course, parent, false);
        return new CourseViewHolder(view);
    }

    /**
     * The guide is added, not replaced, and kept off the back stack, so the course list stays
     * underneath it.
     */
    private void openCourse(OnlineCourse course) {
        FragmentActivity activity = (FragmentActivity) context;

        activity.getSupportFragmentManager()
                .beginTransaction()
                .disallowAddToBackStack()
                .setCustomAnimations(R.anim.slide_left, R.anim.slide_right)
                .add(R.id.drawer_layout, PrgGuideFragment.newInstance(course.getLink()), "OnlineCoursePageFragment")
                .commit();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // With a non-empty list, RecyclerView asks only for positions below getItemCount, so the
        // get is in range.
        if (!courses.isEmpty()) {
            OnlineCourse course = courses.get(position);
            CourseViewHolder vh = (CourseViewHolder) holder;

            if (course != null) {
                vh.courseName.setText(course.getCourseName());

                // From API 24 the android.icu formatter gives a locale-aware medium date; older
                // devices fall back to the value's own toString text.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // for api level 24 or higher
                    DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
                    String startDateStr = dateFormat.format(course.getStartDate());
                    String endDateStr = dateFormat.format(course.getEndDate());

                    vh.startDateText.setText("Start Date :: " + startDateStr);
                    vh.endDateText.setText("End Date   :: " + endDateStr);
                } else {

                    vh.startDateText.setText("Start Date :: " + course.getStartDate().toString());
                    vh.endDateText.setText("End Date   :: " + course.getEndDate().toString());

                }
                vh.coordinatorName.setText(course.getCourseCoordinator());
            }

            // The listener is set again on every bind, so a recycled row opens the course it
            // currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCourse(course);
                }
            });

        }
    }

    /**
     * This does not notify observers; callers must call notifyDataSetChanged afterwards, as
     * OnlineCourseFragment does.
     */
    public void setCourses(List<OnlineCourse> courses) {
        this.courses = courses;
    }

    /**
     * There is only one row type, so every holder comes from onCreateViewHolder as a
     * CourseViewHolder and the cast in onBindViewHolder holds.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Caches the four text views of a course card so binding avoids repeated findViewById lookups.
     */
    public static class CourseViewHolder extends RecyclerView.ViewHolder {
        TextView courseName;
        TextView coordinatorName;
        TextView startDateText;
        TextView endDateText;

        public CourseViewHolder(View item) {
            super(item);
            this.courseName = item.findViewById(R.id.tvCourseName);
            this.coordinatorName = item.findViewById(R.id.tvCourseCoordinator);
            this.startDateText = item.findViewById(R.id.tvStartDate);
            this.endDateText = item.findViewById(R.id.tvEndDate);

        }
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return courses != null ? courses.size() : 0;
    }
}
