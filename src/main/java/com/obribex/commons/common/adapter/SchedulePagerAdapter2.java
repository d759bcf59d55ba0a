/*
 * A fragment pager that reports 100 pages. Pages 0 to 3 use four prepared ScheduleFragments and
 * later pages get new ones. Titles cycle through "1" to "4".
 */
package com.obribex.commons.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obribex.commons.ui.fragment.ScheduleFragment;

public class SchedulePagerAdapter2 extends FragmentPagerAdapter {
    /**
     * Example: position 5 maps to 5 % 4 = 1, which gives the title "2".
     */
    private String[] mTitles = new String[]{"1", "2", "3", "4"};
    private ScheduleFragment[] mFragments = new ScheduleFragment[]{
            new ScheduleFragment(), new ScheduleFragment(),new ScheduleFragment(), new ScheduleFragment()};
    public SchedulePagerAdapter2(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 3 use the prepared fragments; 4 and above get a new fragment.
        return mFragments.length > position ? mFragments[position % mFragments.length] : new ScheduleFragment();
    }
    @Override
    public int getCount() {
        // Both arrays are set when declared, so the count is 100 unless one of them is later set
        // to null.
        return   (mTitles != null && mFragments != null) ? 100: 0;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position % mTitles.length];
    }
}
