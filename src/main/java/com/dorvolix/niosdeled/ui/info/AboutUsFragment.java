/*
 * Displays the about page as a full-screen page with its own toolbar. onCreateView looks up an
 * HTML document in DatabaseManager by a string resource key and renders it in a zoomable WebView.
 */
package com.dorvolix.niosdeled.ui.info;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dorvolix.niosdeled.R;
import com.dorvolix.niosdeled.db.DatabaseManager;
import com.dorvolix.niosdeled.db.model.HtmlDoc;

public class AboutUsFragment extends Fragment {

    public AboutUsFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments bundle is empty; the page needs no input.
     */
    public static AboutUsFragment newInstance() {
        Bundle args = new Bundle();

        AboutUsFragment fragment = new AboutUsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Not attached here, since the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);

        WebView webView = view.findViewById(R.id.fragment_about_us_WebView);
        Toolbar toolbar = view.findViewById(R.id.fragment_about_us_toolbar);


        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom plus on-screen zoom buttons for the stored HTML.
        settings.setDisplayZoomControls(true);


        HtmlDoc aboutUs = DatabaseManager.getInstance().getHtmlDoc(getString(R.string.link_file_about_us));
        // With no stored document the WebView stays blank. The content is rendered from a string
        // with UTF-8 declared, so non-ASCII text decodes correctly.
        if (aboutUs != null)
            webView.loadDataWithBaseURL(null, aboutUs.getContent(), "text/html; charset=utf-8", "UTF-8", null);

        // The title goes on the page's own toolbar, not on the activity's action bar.
        toolbar.setTitle(getActivity().getString(R.string.mi_about_us));

        return view;
    }

}
