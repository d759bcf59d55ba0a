/*
 * Shows one week as seven equal-width day cells. Each cell is bound to the SchedulerDetails entry
 * whose weekDay matches it, and the cell shows whether it is selected, whether it is the current
 * day and whether it has quota. The constructor and setSchedulerDetails both store the list and
 * then resolve the current and selected dates, which every bind compares against. A click updates
 * the selected date and rebinds the old and new cells. That bind then records the new selected
 * position, which the next click relies on.
 */
package com.obribex.doctor.ui.activity.schedule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.commons.common.adapter.CommonRecyclerArrayAdapter;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.response.SchedulerInfo;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.doctor.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateRVAdapter extends CommonRecyclerArrayAdapter<SchedulerInfo.SchedulerDetails> {

    /**
     * Reference date for colouring; it falls back to the device time when the given string does
     * not parse.
     */
    private Date mCurrentDate;
    private Date mSelectedDate;
    /**
     * Position of the cell last bound as selected, or -1 before any such bind; onClick uses it to
     * know which old cell to refresh.
     */
    private int mSelectedPosition = -1;
    private int mItemViewWidth, mWhiteColor, mGreenColor, mGrayColor, mBlackColor;
    private View.OnClickListener mOnClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }


    public DateRVAdapter(List<SchedulerInfo.SchedulerDetails> data, Context context, String currentDate, String selectedDate) {
        super(data, context);
        parseDate(currentDate, selectedDate);
        // Seven cells share the screen width, e.g. 1080 px gives 154 px per cell, since integer
        // division drops the remainder.
        mItemViewWidth = DisplayUtil.getScreenWidth() / 7;
        mWhiteColor = context.getResources().getColor(R.color.white);
        mGreenColor = context.getResources().getColor(R.color.app_main_color);
        mGrayColor = context.getResources().getColor(R.color.st_black_iv_color);
        mBlackColor = context.getResources().getColor(R.color.st_black_i_color);
    }

    /**
     * The list and the dates are replaced together, because every cell compares its own date
     * against both parsed dates when it binds.
     */
    public void setSchedulerDetails(List<SchedulerInfo.SchedulerDetails> data, String currentDate, String selectedDate) {
        super.setObject(data);
        parseDate(currentDate, selectedDate);
    }

    private void parseDate(String currentDate, String selectedDate) {
        mCurrentDate = DateUtil.getDate(currentDate);
        mSelectedDate = DateUtil.getDate(selectedDate);
        // Order matters: the current date is settled first so that an unparsable selected date can
        // fall back to it.
        mCurrentDate = (mCurrentDate != null) ? mCurrentDate : Calendar.getInstance().getTime();
        mSelectedDate = (mSelectedDate != null) ? mSelectedDate : mCurrentDate;
    }

    @Override
    public RVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(inflaterResource(viewType), parent, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The width is only forced when the inflated root has layout params, which inflating with
        // a parent supplies.
        if (null != layoutParams) {
            layoutParams.width = mItemViewWidth;
            view.setLayoutParams(layoutParams);
        }
        return new RVViewHolder(view);
    }

    @Override
    protected int inflaterResource(int viewType) {
        return R.layout.item_schedule_day_layout;
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, SchedulerInfo.SchedulerDetails itemObject, int position) {
        // A weekDay with no entry gets a null item and its cell is cleared.
        if (null != itemObject) {
            TextView dayTV = (TextView) holder.findTargetView(R.id.day_tv);
            View mPointVi = holder.findTargetView(R.id.point_vi);
            holder.setTextViewText(R.id.day_tv, String.valueOf(itemObject.getDateDay()));
            Date mDate = DateUtil.getDate(itemObject.schedulerDate);
            // Day distance between the cell date and the current date: 0 marks the current day,
            // and a positive value selects the gray text and dot.
            int mDayDistance = (int) DateUtil.getDistanceDays(mDate, mCurrentDate);
            boolean isSelectedFlag = DateUtil.getDistanceDays(mDate, mSelectedDate) == 0;
            resetItemViewStatus(dayTV, mPointVi, isSelectedFlag, mDayDistance, itemObject.quota > 0);
            // The position is recorded here, during bind, so that onClick can later refresh this
            // cell when another one is chosen.
            if (isSelectedFlag)
                mSelectedPosition = position;
        } else {
            holder.setTextViewText(R.id.day_tv, "");
            holder.findTargetView(R.id.day_tv).setBackgroundResource(R.drawable.bg_transparent_point);
            holder.findTargetView(R.id.point_vi).setBackgroundResource(R.drawable.bg_transparent_point);
        }
    }

    @Override
    public int getItemCount() {
        // Always seven cells, even with fewer entries; a weekday with no entry binds as null.
        return 7;
    }

    @Override
    protected SchedulerInfo.SchedulerDetails getItemObject(int position) {
        // position 0..6 maps to weekDay 1..7
        if (position >= 0 && position < 7 && null != mObject) {
            // Linear scan, so if two entries share a weekDay the first one wins. E.g. position 2
            // returns the entry with weekDay 3.
            for (SchedulerInfo.SchedulerDetails details : mObject) {
                if (details.weekDay == (position + 1)) return details;
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        // The outer listener runs before the selection changes, so it still sees the old
        // mSelectedDate.
        if (null != mOnClickListener) mOnClickListener.onClick(v);
        SchedulerInfo.SchedulerDetails tagObj = (SchedulerInfo.SchedulerDetails) v.getTag();
        if (null != tagObj) {
            mSelectedDate = DateUtil.getDate(tagObj.schedulerDate);
            // Clicking the already selected cell refreshes nothing. Otherwise the clicked cell
            // (weekDay 4 gives position 3) and the old selection are both rebound, so only one
            // cell keeps the green oval.
            if ((tagObj.weekDay - 1) != mSelectedPosition) {
                notifyItemChanged(tagObj.weekDay - 1);
                if (mSelectedPosition != -1)
                    notifyItemChanged(mSelectedPosition);
            }
        }
    }

    @SuppressWarnings("deprecation")
    private void resetItemViewStatus(TextView dayTV, View pointVi, boolean isSelected, int mDayDistance, boolean haveSchedule) {
        dayTV.setBackgroundResource(isSelected ? R.drawable.bg_green_oval_shape : R.drawable.bg_transparent_point);
        // Selection wins; otherwise a distance of 0 gives green text, a positive distance gray and
        // a negative one black.
        dayTV.setTextColor(isSelected ? mWhiteColor : (mDayDistance == 0 ? mGreenColor : (mDayDistance > 0 ? mGrayColor : mBlackColor)));
        // The dot appears only on unselected days with quota > 0: gray when the distance is
        // positive, green otherwise.
        pointVi.setBackgroundResource(isSelected || !haveSchedule ? R.drawable.bg_transparent_point : (mDayDistance > 0 ? R.drawable.bg_gray_point : R.drawable.bg_green_point));
    }
}
