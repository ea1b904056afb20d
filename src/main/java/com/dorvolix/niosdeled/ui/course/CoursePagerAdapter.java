/*
 * Supplies the pages of the course tab pager. Page count and titles come from the list handed in,
 * while getItem maps each position 0 to 4 to a fixed page.
 */
package com.dorvolix.niosdeled.ui.course;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorvolix.niosdeled.ui.feed.WebDetailFragment;

import java.util.List;

/**
 * Provides the fragments for the course tabs.
 */

public class CoursePagerAdapter extends FragmentPagerAdapter {

    /**
     * Its order must match the switch in getItem, since the title at index i labels the fragment
     * built for position i.
     */
    private List<String> titles;

    CoursePagerAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null title list gives zero pages rather than failing.
        return titles != null ? titles.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;

        // Any position outside 0 to 4 falls through and returns null, so the title list must not
        // hold more than five entries.
        switch (position) {

            // Positions follow the title order in CourseTabsFragment.
            case 0:
                fragment = CourseStructureFragment.newInstance();
                break;
            case 1:
                // Position 1 shows a fixed remote page through the shared web-detail fragment,
                // with an empty first argument.
                fragment = WebDetailFragment.newInstance("", "http://dled.nios.ac.in/AttendanceLogin/improvementexam.aspx");
                break;
            case 2:
                fragment = OnlineCourseFragment.newInstance();
                break;
            case 3:
                fragment = OnlineCourseScheduleFragment.newInstance();
                break;
            case 4:
                fragment = ProcessFlowFragment.newInstance();
                break;
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
