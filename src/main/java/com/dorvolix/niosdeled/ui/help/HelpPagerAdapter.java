/*
 * Maps ViewPager positions 0 to 3 to the FAQ, RTE, contacts and post-query fragments, taking the
 * page count and the tab titles from the list it is given.
 */
package com.dorvolix.niosdeled.ui.help;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorvolix.niosdeled.ui.faq.FaqQnsFragment;
import com.dorvolix.niosdeled.ui.faq.FaqRteFragment;

import java.util.List;

public class HelpPagerAdapter extends FragmentPagerAdapter {
    private List<String> titles;

    public HelpPagerAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles=titles;
    }

    @Override
    public int getCount() {
        // The count comes from the title list, and getItem returns null past position 3, so the
        // list is expected to hold at most four titles.
        return titles==null?0:titles.size();
    }

    @Override
    public Fragment getItem(int pos) {
        // FragmentPagerAdapter calls getItem only when it has no fragment yet for a position, so
        // each call makes a new instance.
        Fragment fragment=null;
        switch (pos){
            case 0:
                fragment= FaqQnsFragment.newInstance();
                break;
            case 1:
                fragment=FaqRteFragment.newInstance();
                break;
            case 2:
                fragment=ContactsFragment.newInstance();
                break;
            case 3:
                fragment=PostQueryFragment.newInstance();
                break;
            default:break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
