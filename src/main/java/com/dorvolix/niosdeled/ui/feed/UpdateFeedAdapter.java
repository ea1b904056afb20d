/*
 * Binds each update to a card showing its title, its description and its publish time as a
 * relative span. Tapping the card opens the update's page in a WebDetailFragment. The list is held
 * by reference, so the owner refills that same list and calls notifyDataSetChanged instead of
 * passing a new one. The context also hosts the fragment transaction.
 */
package com.dorvolix.niosdeled.ui.feed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvolix.niosdeled.R;
import com.dorvolix.niosdeled.db.model.UpdateFeed;

import java.util.List;

/**
 * Used for binding the updates of the home feed to itemview.
 */
public class UpdateFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null is allowed, and getItemCount then reports no rows.
     */
    private List<UpdateFeed> feeds;
    /**
     * This must be a FragmentActivity, because openFeed casts it to reach the support fragment
     * manager.
     */
    private Context context;

    public UpdateFeedAdapter(List<UpdateFeed> feeds, Context context) {
        this.feeds = feeds;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_update_feed, parent, false);
        return new FeedViewHolder(view);
    }

    /**
     * Adds the update's page on top of the drawer layout, off the back stack; HomeActivity's Back
     * removes it by its tag.
     */
    private void openFeed(UpdateFeed feed) {
        FragmentActivity activity = (FragmentActivity) context;

        // Because the page is added rather than replaced, the feed stays underneath. The page
        // covers the whole drawer layout, not just the content area.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .disallowAddToBackStack()
                .setCustomAnimations(R.anim.slide_left, R.anim.slide_right)
                .add(R.id.drawer_layout, WebDetailFragment.newInstance(feed.getFeedTitle(), feed.getFeedLink()), "FragmentWebFeed")
                .commit();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final UpdateFeed feed = feeds.get(position);
        FeedViewHolder vh = (FeedViewHolder) holder;

        vh.titleText.setText(feed.getFeedTitle());
        vh.descriptionText.setText(feed.getDescription());
        // The publish timestamp is in milliseconds and is compared with now, with seconds as the
        // finest unit. For example, an update published 90 seconds ago reads as "1 minute ago".
        vh.timeText.setText(DateUtils.getRelativeTimeSpanString(feed.getPublishTimestamp(),
                System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS));

        // A new listener is set on each bind because holders are recycled. Each tap must open the
        // update now at this position, not one bound earlier.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFeed(feed);
            }
        });
    }

    public static class FeedViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView descriptionText;
        TextView timeText;

        public FeedViewHolder(View item) {
            super(item);
            this.titleText = item.findViewById(R.id.tvFeedTitle);
            this.descriptionText = item.findViewById(R.id.tvFeedDescription);
            this.timeText = item.findViewById(R.id.tvFeedTime);
        }
    }

    @Override
    public int getItemCount() {
        return feeds != null ? feeds.size() : 0;
    }
}
