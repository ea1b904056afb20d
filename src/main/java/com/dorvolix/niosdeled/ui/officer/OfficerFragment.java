/*
 * Shows one of three external login pages in a JavaScript-enabled WebView. The drawer menu id
 * passed to newInstance chooses both the page and the toolbar title. Network availability is
 * checked before anything is loaded.
 */
package com.dorvolix.niosdeled.ui.officer;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.dorvolix.niosdeled.R;
import com.dorvolix.niosdeled.util.NetworkUtils;

public class OfficerFragment extends Fragment {

    /**
     * Read from the arguments Bundle, so an instance that the system recreates through the empty
     * constructor opens the same page.
     */
    private long menuId;

    public OfficerFragment() {
        // Required empty public constructor
    }

    /**
     * The id is stored in the arguments under "menuId" and read back in onCreateView, so an
     * instance the system recreates still opens the same page.
     */
    public static OfficerFragment newInstance(long menuId) {
        Bundle args = new Bundle();

        OfficerFragment fragment = new OfficerFragment();
        args.putLong("menuId", menuId);
        fragment.setArguments(args);
        return fragment;
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_officer, container, false);
        // getArguments is set by newInstance, so an instance made any other way has no bundle to
        // read.
        menuId = getArguments().getLong("menuId");

        WebView webView = view.findViewById(R.id.fragment_officer_WebView);

        Toolbar toolbar = view.findViewById(R.id.fragment_officer_toolbar);

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing each
        // link to a browser.
        webView.setWebViewClient(new WebViewClient());

        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(true);
        // The lint annotation on this method suppresses the warning that enabling JavaScript
        // raises.
        webSettings.setJavaScriptEnabled(true);

        // Offline, a toast appears and the view is returned with an empty WebView and an untitled
        // toolbar.
        if (!NetworkUtils.isNetworkAvailable(getContext()))
            Toast.makeText(getContext(), getString(R.string.msg_no_net), Toast.LENGTH_SHORT).show();
        else {
            FragmentActivity activity = getActivity();
            // getActivity returns null when the fragment is detached, and then nothing is loaded.
            if (activity != null) {

                // The long argument is compared with int resource ids, so equal values match after
                // widening. An id outside these three loads nothing and leaves the title unset.
                if (menuId == R.id.nav_sto) {
                    toolbar.setTitle(activity.getString(R.string.nav_state_nodal_officer));
                    webView.loadUrl("https://dled.nios.ac.in/statecoordlogin.aspx");
                } else if (menuId == R.id.nav_nsc) {
                    toolbar.setTitle(activity.getString(R.string.nav_nios_state_coordinator));
                    webView.loadUrl("https://dled.nios.ac.in/adminlogin.aspx");
                } else if (menuId == R.id.nav_principal) {
                    toolbar.setTitle(activity.getString(R.string.nav_principal));
                    webView.loadUrl("https://dled.nios.ac.in/schoollogin.aspx");
                }
            }
        }
        return view;
    }

}
