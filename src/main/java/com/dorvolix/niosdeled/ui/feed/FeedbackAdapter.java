/*
 * Binds a list of UserFeedback records to RecyclerView cards. Each card shows the query text and a
 * line with the sender name and how long ago the request was made. The response text and its
 * relative time appear only when the record has a response. onCreateViewHolder inflates a card,
 * and FeedbackViewHolder looks up its four text views once so that onBindViewHolder can fill them
 * for each position. The list is held by reference, can be replaced through setFeedbacks, and a
 * null list counts as empty.
 */
package com.dorvolix.niosdeled.ui.feed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvolix.niosdeled.R;
import com.dorvolix.niosdeled.db.model.UserFeedback;

import java.util.ArrayList;
import java.util.List;

public class FeedbackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<UserFeedback> feedbacks=new ArrayList<>();

    public FeedbackAdapter(List<UserFeedback> data, Context context) {
        feedbacks=data;
        this.context=context;
    }

    @Override
    public int getItemCount() {
        // A null list, whether it came from the constructor or from setFeedbacks, reports zero
        // rows, so the RecyclerView binds nothing.
        return feedbacks!=null?feedbacks.size():0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserFeedback feedback=feedbacks.get(position);
        // Builds the sender name, three spaces and the relative request time, for example "<name>
        // 5 minutes ago" for a request stamped 300000 ms before binding; a null name leaves just
        // the time.
        StringBuilder timeAgoText=new StringBuilder();
        if(feedback!=null){
            if(feedback.getUserName()!=null){
                timeAgoText.append( feedback.getUserName()).append("   ");
            }
            ((FeedbackViewHolder)holder).queryTitle.setText(feedback.getQueryText());
            // The relative time is computed against the clock at bind time, so it only changes
            // when the row is bound again.
            timeAgoText.append(DateUtils.getRelativeTimeSpanString(feedback.getRequestTimestamp(),
                    System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS).toString());
            ((FeedbackViewHolder)holder).requestTimeAgo.setText(timeAgoText.toString());
            // Both branches set visibility because holders are recycled: without the GONE branch,
            // a card once bound to an answered feedback would keep showing that answer on an
            // unanswered one.
            if(feedback.getResponse()!=null){
                ((FeedbackViewHolder)holder).responseText.setVisibility(View.VISIBLE);
                ((FeedbackViewHolder)holder).responseTimeAgo.setVisibility(View.VISIBLE);
                ((FeedbackViewHolder)holder).responseText.setText(feedback.getResponse());
                CharSequence responseAgo=DateUtils.getRelativeTimeSpanString(feedback.getResponseTimestamp(),
                        System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS);
                ((FeedbackViewHolder)holder).responseTimeAgo.setText(responseAgo);
            }else {
                ((FeedbackViewHolder)holder).responseText.setVisibility(View.GONE);
                ((FeedbackViewHolder)holder).responseTimeAgo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only swaps the reference; no change notification is sent from here.
     */
    public void setFeedbacks(List<UserFeedback> feedbacks){
        this.feedbacks=feedbacks;
    }

    @Override
    public int getItemViewType(int position) {
        // There is one view type, so onCreateViewHolder can ignore viewType and always inflate the
        // same card.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.card_feedback, parent, false);

        return new FeedbackViewHolder(view);
    }

    public static class FeedbackViewHolder extends RecyclerView.ViewHolder {

        TextView queryTitle, requestTimeAgo, responseText, responseTimeAgo;

        public FeedbackViewHolder(View itemView) {
            super(itemView);
            queryTitle=itemView.findViewById(R.id.tvReqFeedTitle);
            requestTimeAgo=itemView.findViewById(R.id.tvAgo);
            responseText=itemView.findViewById(R.id.tvUserFeedResponse);
            responseTimeAgo=itemView.findViewById(R.id.tvResTimeAgo);
        }
    }


}
