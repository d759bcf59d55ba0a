package com.obribex.commons.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.obribex.commons.adapter.SchedulerRVAdapter;
import com.obribex.commons.entity.response.DoctorSchedule;
import com.obribex.commons.entity.response.ScheduleDetail;

/**
 * One month page of the schedule calendar: a seven-column grid of the days (SchedulerRVAdapter),
 * followed by the selected day's schedule rows, each as wide as the grid.
 */
public class SchedulerLayout extends FrameLayout {

    private static final int DAYS_OF_WEEK = 7;

    private final RecyclerView mRecyclerView;
    private final SchedulerRVAdapter mAdapter;

    public SchedulerLayout(Context context) {
        this(context, null);
    }

    public SchedulerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mAdapter = new SchedulerRVAdapter(context);
        GridLayoutManager layoutManager = new GridLayoutManager(context, DAYS_OF_WEEK);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position < mAdapter.getDayScheduleItemSize() ? 1 : DAYS_OF_WEEK;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the month of doctorSchedule with its days' schedules. */
    public void loadDoctorScheduleInfo(DoctorSchedule doctorSchedule) {
        mAdapter.injectDoctorScheduleInfo(doctorSchedule);
    }

    /** Shows the schedule rows of the selected day (none for null). */
    public void loadScheduleDetail(ScheduleDetail scheduleDetail) {
        mAdapter.injectScheduleDetail(scheduleDetail);
    }

    public void notifyDataChanged() {
        mAdapter.notifyDataSetChanged();
    }
}
