/*
 * Hosts four help pages in a ViewPager under a TabLayout. The page titles come from string
 * resources and are passed to HelpPagerAdapter, which turns each position into a page fragment. An
 * optional tab bar background can be supplied through newInstance.
 */
package com.dorvolix.niosdeled.ui.help;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvolix.niosdeled.R;

import java.util.ArrayList;
import java.util.List;

public class HelpFragment extends Fragment {
    private Drawable background;

    public HelpFragment() {
    }

    public static HelpFragment newInstance(Drawable background) {

        Bundle args = new Bundle();
        HelpFragment fragment = new HelpFragment();
        fragment.setArguments(args);
        // The drawable is kept in a plain field rather than the arguments Bundle, because a
        // Drawable cannot be stored in a Bundle.
        fragment.background=background;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help, container, false);
        ViewPager pager = view.findViewById(R.id.fragment_help_view_pager);
        TabLayout tabLayout = view.findViewById(R.id.fragment_help_tab);

        // View.setBackground exists only from API 16. A fragment that the system recreates has no
        // drawable and keeps the layout's background.
        if (background != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            tabLayout.setBackground(background);
        }

        // The title order must match the positions in HelpPagerAdapter.getItem: FAQ, RTE,
        // contacts, then feedback.
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.mi_faq));
        titles.add(getString(R.string.title_rte));
        titles.add(getString(R.string.nav_contacts));
        titles.add(getString(R.string.lbl_feedback));

        // The child fragment manager nests the pages inside this fragment, so their lifecycle
        // follows it.
        pager.setAdapter(new HelpPagerAdapter(getChildFragmentManager(), titles));
        return view;
    }
}
