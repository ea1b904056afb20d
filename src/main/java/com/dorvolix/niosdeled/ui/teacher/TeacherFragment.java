/*
 * Builds a three-page tabbed screen whose page fragments come from TeacherPagerAdapter, driven by
 * a list of tab titles. newInstance can take a drawable, which is stored on the instance.
 * onCreateView paints it behind the tab strip when it is present and the API level allows it.
 */
package com.dorvolix.niosdeled.ui.teacher;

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

public class TeacherFragment extends Fragment {
    /**
     * Assigned only by newInstance; null for an instance built any other way.
     */
    private Drawable background;

    public static TeacherFragment newInstance(Drawable drawable) {
        Bundle args = new Bundle();
        TeacherFragment fragment = new TeacherFragment();
        fragment.setArguments(args);
        fragment.background = drawable;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher, container, false);

        final ViewPager pager = view.findViewById(R.id.fragment_teacher_view_pager);
        TabLayout tabLayout = view.findViewById(R.id.fragment_teacher_tab);
        // View.setBackground exists from API 16 (JELLY_BEAN) on; older versions, and a fragment
        // that the system recreates without its drawable, keep the layout's own background.
        if (background != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            tabLayout.setBackground(background);
        }

        // The order of these titles has to match positions 0, 1 and 2 in
        // TeacherPagerAdapter.getItem, and their count sets the number of pages.
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.lbl_your_study_cen));
        titles.add(getString(R.string.lbl_study_centres));
        titles.add(getString(R.string.lbl_btn_app_sta));

        // The child fragment manager holds the page fragments, because they live inside this
        // fragment's view.
        pager.setAdapter(new TeacherPagerAdapter(getChildFragmentManager(), titles));
        return view;
    }
}
