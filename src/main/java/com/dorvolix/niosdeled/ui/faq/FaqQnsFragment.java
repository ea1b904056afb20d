package com.dorvolix.niosdeled.ui.faq;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dorvolix.niosdeled.R;
import com.dorvolix.niosdeled.db.DatabaseManager;
import com.dorvolix.niosdeled.db.model.HtmlDoc;

/**
 * A fragment that shows the stored FAQ html.
 */
public class FaqQnsFragment extends Fragment {

    public static FaqQnsFragment newInstance() {
        Bundle args = new Bundle();
        FaqQnsFragment fragment = new FaqQnsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help_page_faq, container, false);

        WebView webView = view.findViewById(R.id.help_faq_page_webView);
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(true);

        // The document is looked up by the key held in the link string. When no match is found
        // the WebView stays empty.
        HtmlDoc doc = DatabaseManager.getInstance().getHtmlDoc(getString(getLinkResId()));

        if (doc != null) {
            webView.loadDataWithBaseURL(null, doc.getContent(), "text/html; charset=utf-8", "UTF-8", null);
        }

        return view;
    }

    /**
     * The string resource that holds the stored document's file name.
     */
    int getLinkResId() {
        return R.string.link_faq_html;
    }
}
