package com.dorvolix.niosdeled.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * View holder that are capable of binding an item.
 */

public abstract class BindableViewHolder extends RecyclerView.ViewHolder {

    protected int position;

    public BindableViewHolder(View itemView) {
        super(itemView);
    }


    /**
     * Bind an item position to the view holder.
     *
     * @param position Item position.
     */
    public void bindPosition(int position) {
        // The position is stored before the hook runs. The hook fires on every bind, even when the
        // position has not changed.
        this.position = position;
        onPositionChanged();
    }

    /**
     * Called after a new item position is bound.
     */
    protected abstract void onPositionChanged();


}
