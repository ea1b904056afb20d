/*
 * Binds course telecast schedule entries to card rows in a RecyclerView. Each row shows a "subject
 * - topic" title, the coordinator, the date, time and day, and a language label. The date is
 * formatted by locale from API 24, and older devices use the value's toString. setSchedules swaps
 * the list reference without notifying, so the caller must refresh the adapter itself.
 */
package com.dorvolix.niosdeled.ui.course;

import android.content.Context;
import android.icu.text.DateFormat;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvolix.niosdeled.R;
import com.dorvolix.niosdeled.dto.CourseTelecastSchedule;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 *
 * Used for binding telecast schedules to itemview.
 */

public class TelecastScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both the constructor and setSchedules replace this reference, so the initial empty list only
     * matters until the constructor runs.
     */
    private List<CourseTelecastSchedule> schedules = new ArrayList<>();
    /**
     * It is stored, but no code in this adapter uses it.
     */
    private Context context;

    public TelecastScheduleAdapter(List<CourseTelecastSchedule> schedules, Context context) {
        this.schedules = schedules;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_course_schedule, parent, false);
        return new ScheduleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // With a non-empty list, only positions below getItemCount are bound, so the get is in
        // range.
        if (!schedules.isEmpty()) {
            CourseTelecastSchedule schedule = schedules.get(position);
            ScheduleViewHolder vh = (ScheduleViewHolder) holder;

            if (schedule != null) {
                // The title is built by plain concatenation, so subject "Maths" and topic
                // "Fractions" become "Maths - Fractions", and a null part shows as "null".
                vh.titleText.setText(schedule.getSubject() + " - " + schedule.getTopic());
                vh.coordinatorText.setText(schedule.getCourseCoordinator());

                // From API 24 the android.icu formatter gives a locale-aware medium date; below
                // that the value's toString is shown as it is.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // for api level 24 or higher
                    DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
                    String startDateStr = dateFormat.format(schedule.getTelecastDate());
                    vh.dateText.setText(startDateStr);
                } else {
                    vh.dateText.setText(schedule.getTelecastDate().toString());
                }

                vh.timeText.setText(schedule.getTelecastTime());
                vh.dayText.setText(schedule.getTelecastDay());
                // Only a language code of 1 maps to "Hindi"; 0, 2 or any other value shows
                // "English".
                String language = schedule.getLanguage() == 1 ? "Hindi" : "English";
                vh.languageText.setText(language);
            }
        }
    }

    /**
     * This does not notify observers; callers must call notifyDataSetChanged after swapping the
     * list.
     */
    public void setSchedules(List<CourseTelecastSchedule> schedules) {
        this.schedules = schedules;
    }

    @Override
    public int getItemViewType(int position) {
        // There is only one row type, so every holder is a ScheduleViewHolder and the cast in
        // onBindViewHolder holds.
        return 0;
    }

    /**
     * Caches the six text views of a schedule card for binding.
     */
    public static class ScheduleViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView coordinatorText;
        TextView dateText;
        TextView timeText;
        TextView dayText;
        TextView languageText;

        public ScheduleViewHolder(View item) {
            super(item);
            this.titleText = item.findViewById(R.id.tvCourseTitle);
            this.coordinatorText = item.findViewById(R.id.tvCoordinator);
            this.dateText = item.findViewById(R.id.tvTelecastDate);
            this.timeText = item.findViewById(R.id.tvTelecastTime);
            this.dayText = item.findViewById(R.id.tvTelecastDay);
            this.languageText = item.findViewById(R.id.tvTelecastLanguage);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return schedules != null ? schedules.size() : 0;
    }
}
