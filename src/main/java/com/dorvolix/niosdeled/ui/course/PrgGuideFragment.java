/*
 * Shows a course's programme guide by loading a remote URL in a zoomable, JavaScript-enabled
 * WebView. The URL travels in the fragment arguments, so it survives the fragment being recreated.
 */
package com.dorvolix.niosdeled.ui.course;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dorvolix.niosdeled.R;
import com.dorvolix.niosdeled.util.NetworkUtils;

/**
 * A fragment that show Programme Guide of a particular course.
 */
public class PrgGuideFragment extends Fragment {

    private String url;
    public static PrgGuideFragment newInstance(String url) {
        Bundle args = new Bundle();
        PrgGuideFragment fragment = new PrgGuideFragment();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_page_prg_guid, container, false);
        // The URL is read from the arguments on each view creation; the field is set only here.
        url = getArguments().getString("url");

        WebView webView = view.findViewById(R.id.course_prg_guide_page_webView);
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(true);
        settings.setJavaScriptEnabled(true);
        // The page starts at 50 percent scale, so a wide page fits better before the user zooms.
        webView.setInitialScale(50);

        // When offline nothing is loaded, and the WebView stays blank until the view is built
        // again.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            webView.loadUrl(url);
        }

        return view;
    }
}
