/*
 * Binds study centre details to card rows in a RecyclerView. Each row shows code, name, address
 * and coordinator name, mobile and email. Unlike the other course adapters, setCentres refills the
 * list object passed to the constructor instead of replacing the reference.
 */
package com.dorvolix.niosdeled.ui.course;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvolix.niosdeled.R;
import com.dorvolix.niosdeled.dto.StudyCentre;

import java.util.List;

/**
 *
 * Used for binding study centres detail related course to itemview.
 */

public class StudyCentreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the same list object the caller passed in, so setCentres also changes the caller's
     * list.
     */
    private List<StudyCentre> centres;

    public StudyCentreAdapter(List<StudyCentre> centres) {
        this.centres = centres;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_study_centre, parent, false);
        return new StudyCentreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // With a non-empty list, RecyclerView binds only positions below getItemCount, so the get
        // is in range.
        if (!centres.isEmpty()) {
            StudyCentre centre = centres.get(position);
            StudyCentreViewHolder vh = (StudyCentreViewHolder) holder;

            // A null entry leaves the recycled row showing whatever it last displayed.
            if (centre != null) {
                vh.codeText.setText(centre.getCode());
                vh.nameText.setText(centre.getName());
                vh.addressText.setText(centre.getAddress());
                vh.coordinatorNameText.setText(centre.getCoordinatorName());
                vh.coordinatorMobileText.setText(centre.getCoordinatorMobile());
                vh.coordinatorEmailText.setText(centre.getCoordinatorEmail());
            }
        }
    }

    /**
     * The list is cleared and then refilled in order, with no notify call; callers must call
     * notifyDataSetChanged afterwards.
     */
    public void setCentres(List<StudyCentre> newCentres) {
        centres.clear();
        centres.addAll(newCentres);
    }

    @Override
    public int getItemViewType(int position) {
        // There is only one row type, so every holder is a StudyCentreViewHolder and the cast in
        // onBindViewHolder holds.
        return 0;
    }

    /**
     * Caches the six text views of a study centre card for binding.
     */
    public static class StudyCentreViewHolder extends RecyclerView.ViewHolder {
        TextView codeText;
        TextView addressText;
        TextView nameText;
        TextView coordinatorNameText;
        TextView coordinatorMobileText;
        TextView coordinatorEmailText;

        public StudyCentreViewHolder(View item) {
            super(item);
            this.codeText = item.findViewById(R.id.tvStudyCentreCode);
            this.addressText = item.findViewById(R.id.tvStudyCentreAdd);
            this.nameText = item.findViewById(R.id.tvStudyCentreName);
            this.coordinatorNameText = item.findViewById(R.id.tvStudyCentreCor);
            this.coordinatorMobileText = item.findViewById(R.id.tvStudyCentreCorMo);
            this.coordinatorEmailText = item.findViewById(R.id.tvStudyCentreCorEmail);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return centres != null ? centres.size():0;
    }
}
