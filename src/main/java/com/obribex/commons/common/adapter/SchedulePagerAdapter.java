/*
 * Shows 256 pager pages while reusing a small list of SchedulerLayout views in turn, mapping each
 * position to a view by position modulo list size. instantiateItem moves the chosen view into the
 * container and tags it with the new position. destroyItem does nothing, so a view stays attached
 * until its slot is reused.
 */
package com.obribex.commons.common.adapter;

import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.widget.SchedulerLayout;

import java.util.List;

public class SchedulePagerAdapter extends PagerAdapter {
    public static final int TOTAL_PAGER_SIZE = 256;
    public static final int MIDDLE_POSITION = 64;
    private static final String TAG = "SchedulePagerAdapter";
    /**
     * Must hold at least one layout, because the modulo throws ArithmeticException on an empty
     * list.
     */
    private List<SchedulerLayout> mScheduleFragments;

    public SchedulePagerAdapter(List<SchedulerLayout> scheduleFragments) {
        mScheduleFragments = scheduleFragments;
    }

    @Override
    public int getCount() {
        return TOTAL_PAGER_SIZE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.i(TAG,"instantiateItem: " + position);
        // Example: with 3 layouts, position 64 maps to 64 % 3 = 1, the second layout. The tag is
        // overwritten with the latest position.
        SchedulerLayout calendarView = mScheduleFragments.get(position % mScheduleFragments.size());
        calendarView.setTag(position);
        // A view can have only one parent, so it is detached before being added again. An
        // exception from addView, such as another parent still holding it, is caught and only
        // printed.
        if (container.indexOfChild(calendarView) != -1) {
            container.removeView(calendarView);
        }
        try {
            container.addView(calendarView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return calendarView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    /**
     * Uses the same modulo as instantiateItem, so a position reaches the same view that was shown
     * for it.
     */
    public SchedulerLayout getCalendarView(int position) {
        return mScheduleFragments.get(position % mScheduleFragments.size());
    }

    public void notifyScheduleDataChanged(int position) {
        SchedulerLayout calendarView = getCalendarView(position);
        calendarView.notifyDataChanged();
    }
}
