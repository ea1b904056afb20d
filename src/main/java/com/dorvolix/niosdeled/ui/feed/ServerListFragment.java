/*
 * Loads a JSON list from one fixed URL and shows it in a vertical RecyclerView that the user can
 * refresh by pulling down. A subclass passes its layout, list and swipe view ids, the URL and the
 * element class to the constructor, and supplies the adapter through createAdapter. onViewCreated
 * builds the list, wires the swipe listener and starts the first load with a progress dialog;
 * later swipes reload with the spinner instead. Each load checks the network, sends a GET on the
 * shared OkHttp client, and the main-looper callbacks replace items in place and notify the
 * adapter.
 */
package com.dorvolix.niosdeled.ui.feed;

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
import com.dorvolix.niosdeled.util.DialogHelper;
import com.dorvolix.niosdeled.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A list loaded from the server as OnlineCourseFragment loads its courses: a progress dialog on
 * the first load, the swipe spinner for pull-to-refresh.
 */
public abstract class ServerListFragment<T> extends Fragment {

    /**
     * Set once by the subclass constructor; listId and swipeId must name views inside the layout
     * that layoutId inflates, or onViewCreated gets null views.
     */
    private final int layoutId;
    private final int listId;
    private final int swipeId;
    private final String url;
    /**
     * The class Gson builds each entry of the answer's JSON array into.
     */
    private final Class<T> type;
    /** The list the adapter shows; each answer replaces its rows. */
    protected final List<T> items = new ArrayList<>();
    /**
     * Created in onViewCreated before the first load, so it exists by the time onResponse calls
     * notifyDataSetChanged.
     */
    private RecyclerView.Adapter<?> adapter;
    /**
     * Null until the first showProgress, which hideProgress allows for.
     */
    private ProgressDialog progressDialog;
    private SwipeRefreshLayout swipeRefreshLayout;

    protected ServerListFragment(int layoutId, int listId, int swipeId, String url, Class<T> type) {
        this.layoutId = layoutId;
        this.listId = listId;
        this.swipeId = swipeId;
        this.url = url;
        this.type = type;
    }

    /**
     * The adapter must read from items, because answers refill that same list and only
     * notifyDataSetChanged tells the adapter.
     */
    protected abstract RecyclerView.Adapter<?> createAdapter();

    /**
     * showProgressDialog picks the indicator; each callback stops only the indicator that was
     * started.
     */
    private void load(final boolean showProgressDialog) {

        // No progress dialog has been started yet, so only the swipe spinner can be running and
        // needs stopping.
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
                        // The rows from the last good answer stay on screen, since items is left
                        // untouched.
                        stopProgress(showProgressDialog);
                        Toast.makeText(getContext(), "Something went wrong !!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(List<T> response) {
                        // Clearing first makes the answer replace the list, so an empty JSON array
                        // empties it.
                        items.clear();
                        items.addAll(response);
                        adapter.notifyDataSetChanged();
                        stopProgress(showProgressDialog);
                    }
                });
    }

    /**
     * The flag is the one load received: true stops the dialog, false stops the spinner.
     */
    private void stopProgress(boolean showProgressDialog) {
        if (showProgressDialog) {
            hideProgress();
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void showProgress() {
        // Cancels any dialog still showing, so a repeated dialog load does not leave an earlier
        // one open.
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
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = view.findViewById(listId);
        adapter = createAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // Assigned before the first load, because its no-network branch uses it.
        swipeRefreshLayout = view.findViewById(swipeId);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load(false);
            }
        });

        // The first load after the view is built uses the dialog; swipes pass false.
        load(true);
    }
}
