/*
 * Shows one web page full screen from a title and URL passed as arguments, so both survive the
 * system recreating the fragment. On each view creation it reads them back, sets up the toolbar,
 * and keeps navigation inside the WebView with zoom and JavaScript enabled. The URL is loaded only
 * when a connection is present.
 */
package com.dorvolix.niosdeled.ui.feed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.dorvolix.niosdeled.R;
import com.dorvolix.niosdeled.util.NetworkUtils;

/**
 * Shows a remote page in a WebView, under its own toolbar titled with the given title. An empty
 * title hides the toolbar.
 */
public class WebDetailFragment extends Fragment {

    private String title;
    private String url;

    public static WebDetailFragment newInstance(String title, String url) {
        Bundle args = new Bundle();
        WebDetailFragment fragment = new WebDetailFragment();
        args.putString("title", title);
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_detail, container, false);
        // This needs creation through newInstance, which always sets the Bundle. The fields are
        // read again on each view creation.
        title = getArguments().getString("title");
        url = getArguments().getString("url");

        WebView webView = view.findViewById(R.id.fragment_web_detail_WebView);
        Toolbar toolbar = view.findViewById(R.id.fragment_web_detail_toolbar);

        // isEmpty treats null the same as "", so a missing title also hides the toolbar.
        if (TextUtils.isEmpty(title)) {
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setTitle(title);
        }

        // Links open inside this view instead of in another app.
        webView.setWebViewClient(new WebViewClient());

        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setJavaScriptEnabled(true);

        // When offline, the WebView stays blank and is not retried. Only reopening the page loads
        // it.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            webView.loadUrl(url);
        } else {
            Toast.makeText(getContext(), getString(R.string.msg_no_net), Toast.LENGTH_SHORT).show();
        }
        return view;
    }
}
