/*
 * Displays the disclaimer as a full-screen page with its own toolbar. onCreateView reads an HTML
 * document from DatabaseManager, keyed by a string resource, and renders it in a WebView.
 */
package com.dorvolix.niosdeled.ui.info;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dorvolix.niosdeled.R;
import com.dorvolix.niosdeled.db.DatabaseManager;
import com.dorvolix.niosdeled.db.model.HtmlDoc;

public class DisclaimerFragment extends Fragment {

    public DisclaimerFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments bundle is empty; nothing is passed in.
     */
    public static DisclaimerFragment newInstance() {
        Bundle args = new Bundle();

        DisclaimerFragment fragment = new DisclaimerFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_disclaimer, container, false);

        WebView webView = view.findViewById(R.id.fragment_disclaimer_WebView);
        Toolbar toolbar = view.findViewById(R.id.fragment_disclaimer_toolbar);

        // The key comes from a string resource, so this page and the stored document must agree on
        // it.
        HtmlDoc disclaimer = DatabaseManager.getInstance().getHtmlDoc(getString(R.string.link_disclaimer_html));

        // Without a stored document the WebView stays empty, but the toolbar title is still set
        // below.
        if (disclaimer != null)
            webView.loadDataWithBaseURL(null, disclaimer.getContent(), "text/html; charset=utf-8", "UTF-8", null);

        toolbar.setTitle(getActivity().getString(R.string.mi_disclaimer));

        return view;
    }

}
