/*
 * Supplies a fixed run of 128 pager pages, each a new ScheduleBookingFragment built from its page
 * index and the doctor team id, all with blank titles.
 */
package com.obribex.doctor.ui.activity.schedule;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class BookingPagerAdapter extends FragmentPagerAdapter
{
    public final static int PAGER_SIZE      = 128;
    /**
     * 64, the middle index of the page range.
     */
    public final static int HALF_PAGER_SIZE = PAGER_SIZE / 2;

    private String mDoctorTeamId;

    public BookingPagerAdapter(FragmentManager fragmentManager, String doctorTeamId)
    {
        super(fragmentManager);
        mDoctorTeamId = doctorTeamId;
    }

    public Fragment getItem(int position)
    {
        return ScheduleBookingFragment.newInstance(position, mDoctorTeamId);
    }

    @Override
    public int getCount()
    {
        return PAGER_SIZE;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return "";
    }
}
