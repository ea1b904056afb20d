/*
 * Shows the course structure page as zoomable HTML in a WebView. The markup is looked up in the
 * local DatabaseManager store under a key taken from a string resource, so it does not need the
 * network.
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
import com.dorvolix.niosdeled.db.DatabaseManager;
import com.dorvolix.niosdeled.db.model.HtmlDoc;

public class CourseStructureFragment extends Fragment {

    public static CourseStructureFragment newInstance() {
        Bundle args = new Bundle();
        CourseStructureFragment fragment = new CourseStructureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup happens in onCreateView, so the document is read again each time the view is
        // recreated.
        View view = inflater.inflate(R.layout.fragment_course_page_home, container, false);

        WebView webView = view.findViewById(R.id.course_home_page_webView);
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(true);

        // The lookup key is the string resource value; if no stored document matches, the result
        // is null.
        HtmlDoc courseStructureDoc = DatabaseManager.getInstance().getHtmlDoc(getString(R.string.link_course_structure_html));

        // When nothing is stored the WebView is left blank and no error is shown.
        if (courseStructureDoc != null) {
            // The HTML is loaded with no base URL and explicit UTF-8 encoding, so its text decodes
            // correctly.
            webView.loadDataWithBaseURL(null, courseStructureDoc.getContent(), "text/html; charset=utf-8", "UTF-8", null);
        }

        return view;
    }
}
