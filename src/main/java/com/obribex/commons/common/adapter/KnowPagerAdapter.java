/*
 * Pages an array of fragments in a ViewPager, titling each page from the parallel titles array.
 */
package com.obribex.commons.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class KnowPagerAdapter extends FragmentPagerAdapter {
    private String[] mTitles;
    private final Fragment[] mFragments;

    public KnowPagerAdapter(FragmentManager fm, String[] titles, Fragment[] fragments) {
        super(fm);
        mTitles = titles;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public int getCount() {
        // If either array is null there are 0 pages. Otherwise the shorter length wins, e.g. 3
        // titles and 2 fragments give 2 pages, which keeps getItem and getPageTitle in bounds.
        return mTitles == null || mFragments == null ? 0 : Math.min(mTitles.length, mFragments.length);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
