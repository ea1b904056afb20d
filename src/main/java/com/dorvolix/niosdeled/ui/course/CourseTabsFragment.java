package com.dorvolix.niosdeled.ui.course;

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

/**
 * A fragment that shows course details in a view pager.
 */
public class CourseTabsFragment extends Fragment {

    private Drawable background;

    public static CourseTabsFragment newInstance(Drawable background) {
        Bundle args = new Bundle();
        CourseTabsFragment fragment = new CourseTabsFragment();
        fragment.setArguments(args);
        fragment.background = background;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course, container, false);

        ViewPager viewPager = view.findViewById(R.id.fragment_course_view_pager);
        TabLayout tabLayout = view.findViewById(R.id.fragment_course_tab);

        // View.setBackground exists only from API 16; on older devices, and when the system
        // recreates this fragment without its background, the tab strip keeps the one from its
        // layout.
        if(background != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            tabLayout.setBackground(background);
        }

        // The size of this list sets the page count in CoursePagerAdapter, and each index must
        // match a case in its switch. Five entries map to cases 0 to 4.
        List<String> titles = new ArrayList<>();

        /*Order of this titles should same to CoursePagerAdapter fragment order*/

        titles.add(getString(R.string.nav_home));
        titles.add(getString(R.string.lbl_exam_form));
        titles.add(getString(R.string.lbl_swayam));
        titles.add(getString(R.string.lbl_swayam_prabha));
        titles.add(getString(R.string.btn_lbl_pro_flow));

        // The pages are nested inside this fragment, so they go through the child fragment
        // manager.
        CoursePagerAdapter adapter = new CoursePagerAdapter(this.getChildFragmentManager(), titles);

        viewPager.setAdapter(adapter);
        return view;
    }
}
