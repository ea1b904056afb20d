/*
 * Shows one of two contact pages, stored as HTML in the local database, in a WebView, with two
 * buttons to switch between them. The disabled button marks the page on screen, and the toolbar
 * title repeats that button's label. onCreateView opens on the "sno.htm" document with snoButton
 * disabled. Each click goes through selectContact, which swaps the enabled states, reloads the
 * WebView and rewrites the title. When a document is missing from the database, the WebView keeps
 * its old page, but the buttons and title still change.
 */
package com.dorvolix.niosdeled.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.dorvolix.niosdeled.R;
import com.dorvolix.niosdeled.db.DatabaseManager;
import com.dorvolix.niosdeled.db.model.HtmlDoc;

public class ContactsFragment extends Fragment {
    private WebView webView;
    private Toolbar toolbar;
    private Button snoButton;
    private Button nscButton;
    /**
     * Last document fetched from DatabaseManager; it is replaced on every switch and is null when
     * the lookup found nothing.
     */
    private HtmlDoc doc;

    static ContactsFragment newInstance() {
        Bundle args = new Bundle();
        ContactsFragment fragment = new ContactsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Joins the contacts label and a button label with "  ::  ", so labels "A" and "B" give "A  ::
     * B". It needs the fragment to be attached to an activity, because getActivity() supplies the
     * string.
     */
    private String buildTitle(String title) {
        return getActivity().getString(R.string.nav_contacts) + "  ::  " + title;
    }

    /**
     * Any id other than snoButton's takes the second branch, so each call leaves exactly one
     * button disabled: the one whose page was requested.
     */
    private void selectContact(int btnId) {
        String title;
        if (btnId == snoButton.getId()) {
            snoButton.setEnabled(false);
            nscButton.setEnabled(true);
            doc = DatabaseManager.getInstance().getHtmlDoc("sno.htm");
            // A failed lookup keeps the previous page in the WebView, while the buttons and title
            // below still switch.
            if (doc != null) {
                webView.loadDataWithBaseURL(null, doc.getContent(), "text/html; charset=utf-8", "UTF-8", null);
            }
            title = snoButton.getText().toString();
        } else {
            snoButton.setEnabled(true);
            nscButton.setEnabled(false);
            doc = DatabaseManager.getInstance().getHtmlDoc("nsc.htm");
            if (doc != null) {
                webView.loadDataWithBaseURL(null, doc.getContent(), "text/html; charset=utf-8", "UTF-8", null);
            }
            title = nscButton.getText().toString();
        }
        toolbar.setTitle(buildTitle(title));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contacts, container, false);
        webView = view.findViewById(R.id.fragment_WebView);
        toolbar = view.findViewById(R.id.fragment_toolbar);
        snoButton = view.findViewById(R.id.btn_contact_sno);
        nscButton = view.findViewById(R.id.btn_contact_nsc);

        // Sets the same state that selectContact(snoButton.getId()) would, written inline.
        // nscButton is left as the layout defines it.
        doc = DatabaseManager.getInstance().getHtmlDoc("sno.htm");
        if (doc != null) {
            webView.loadDataWithBaseURL(null, doc.getContent(), "text/html; charset=utf-8", "UTF-8", null);
        }
        toolbar.setTitle(buildTitle(snoButton.getText().toString()));
        snoButton.setEnabled(false);
        snoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectContact(snoButton.getId());
            }
        });
        nscButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectContact(nscButton.getId());
            }
        });

        return view;
    }
}
