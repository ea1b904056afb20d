/*
 * Supplies the teacher screen's pages to a ViewPager. The page count and titles come from the
 * given list, and positions 0 to 2 each map to one fragment type.
 */
package com.dorvolix.niosdeled.ui.teacher;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TeacherPagerAdapter extends FragmentPagerAdapter {
    private List<String> titles;

    TeacherPagerAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null title list yields zero pages.
        return titles != null ? titles.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to 2 return null; the pager asks only for positions below getCount.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = StudentStudyCentreFragment.newInstance();
                break;
            case 1:
                fragment = StudyCentresFragment.newInstance();
                break;
            case 2:
                fragment = TeacherAppStatusFragment.newInstance();
                break;
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
