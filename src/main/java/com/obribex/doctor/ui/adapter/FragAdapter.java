/*
 * Hands the pager one fragment per position from the given list and, when a title list is
 * supplied, the title at the same index.
 */
package com.obribex.doctor.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager, one fragment each; the titles (when given) label the TabLayout tabs.
 */
public class FragAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public FragAdapter(FragmentManager fm, List<Fragment> fragments) {
        // No titles, so every tab falls back to the base title.
        this(fm, fragments, null);
    }

    public FragAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list counts as no pages.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be shorter than the fragments; e.g. three fragments and titles [A, B] give
        // page 2 the base class title.
        if (titles != null && position < titles.size()) {
            return titles.get(position);
        }
        return super.getPageTitle(position);
    }
}
