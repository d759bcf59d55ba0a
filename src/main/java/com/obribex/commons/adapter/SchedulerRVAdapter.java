/*
 * Drives one RecyclerView that shows a month calendar grid followed by the selected day's
 * schedule. Positions run in a fixed order: calendar cells padded to whole weeks, then one row per
 * booking slot in selectedScheduler.details, then a title row and one row per entry in paidForms.
 * injectDoctorScheduleInfo and injectScheduleDetail store the data and call
 * calculateScheduleRecycler, which derives the offsets and counts that getItemViewType and the
 * bind methods use to map a position back to a day or list index. Tapping a day cell moves the
 * highlight, rewrites selectedDate and posts the day id and date to RingBus. Slot rows post their
 * BookingService for time, count and delete actions.
 */
package com.obribex.commons.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.oblaria.ring.RingBus;
import com.obribex.commons.R;
import com.obribex.commons.common.adapter.CommonRecyclerViewAdapter;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.BookedService;
import com.obribex.commons.entity.BookingService;
import com.obribex.commons.entity.DaySchedule;
import com.obribex.commons.entity.response.DoctorSchedule;
import com.obribex.commons.entity.response.ScheduleDetail;
import com.obribex.commons.util.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SchedulerRVAdapter extends CommonRecyclerViewAdapter<DoctorSchedule> {
    private static final int CALENDAR_SCHEDULER_TYPE = 0;//日历条目
    private static final int DOCTOR_SCHEDULER_TYPE = 1;//可预约条目
    private static final int BOOKED_ORDER_TITLE_TYPE = 2;//已预约标题
    private static final int BOOKED_ORDER_TYPE = 3;//已预约条目

    /**
     * Shared with the base class through mObject; day clicks overwrite its selectedDate, and its
     * selectedScheduler decides which rows follow the grid.
     */
    private DoctorSchedule mDoctorSchedule;
    /**
     * Number of blank cells before day 1 in a Sunday-first grid, from 0 for Sunday up to 6 for
     * Saturday.
     */
    private int mItemOffset = 0;
    private int mDaysOfMonth = 0;
    /**
     * Grid cell count, always a multiple of 7; it is also the position of the first slot row after
     * the grid.
     */
    private int mCalendarItemSize = 0;
    private int mBookingOrderSize = 0;
    private int mScheduleItemSize = 0;
    /**
     * Stays -1 until a recalculation finds paid forms, so no position matches the title row before
     * then.
     */
    private int mBookedOrderTitlePosition = -1;
    /**
     * Adapter position of the highlighted day. mClickedView holds the view currently drawn
     * selected, so the next click can reset it.
     */
    private int mClickedPosition;
    private View mClickedView;
    /**
     * First grid position that counts as today or later. MAX_VALUE grays every day until
     * calculateValidPosition sets it.
     */
    private int mValidPosition = Integer.MAX_VALUE;

    public SchedulerRVAdapter(Context context) {
        super(context);
    }

    /**
     * NORMAL_COLOR marks today and later days, INVALID_COLOR marks past days and closed slots, and
     * APP_MAIN_COLOR marks slots still open.
     */
    private int NORMAL_COLOR = Color.parseColor("#727272");
    private int INVALID_COLOR = Color.parseColor("#B6B6B6");
    private int APP_MAIN_COLOR = Color.parseColor("#2AC28A");

    @Override
    protected int inflaterResource(int viewType) {
        int layoutId = R.layout.item_calendar_task_layout;
        switch (viewType) {
            case CALENDAR_SCHEDULER_TYPE:
                layoutId = R.layout.item_calendar_task_layout;
                break;
            case DOCTOR_SCHEDULER_TYPE:
                layoutId = R.layout.item_schedule_layout;
                break;
            // Slot rows and paid-order rows share one layout, so each binder sets divider_vi and
            // line_0 visibility itself.
            case BOOKED_ORDER_TYPE:
                layoutId = R.layout.item_schedule_layout;
                break;
            case BOOKED_ORDER_TITLE_TYPE:
                layoutId = R.layout.item_confirm_layout;
                break;
        }
        return layoutId;
    }

    @Override
    public void onBindViewHolder(RVViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Recording the bound view here keeps mClickedView pointing at the view that currently
        // shows the highlighted position, so onClick can deselect it later.
        if (position == mClickedPosition) {
            mClickedView = holder.getItemView();
            mClickedView.setSelected(true);
        }
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, int position) {
        // The title row has no case and is shown exactly as its layout inflates.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case CALENDAR_SCHEDULER_TYPE:
                bindCalendarViewHolder(holder, position);
                break;
            case DOCTOR_SCHEDULER_TYPE:
                bindBookingScheduleViewHolder(holder, position);
                break;
            case BOOKED_ORDER_TYPE:
                bindBookedOrderViewHolder(holder, position);
                break;
        }
    }

    @Override
    public void onClick(View clickedView) {
        super.onClick(clickedView);
        // Reads mSelectedItem after the base class has handled the click, and ignores blank
        // padding cells and any row below the grid.
        if (mSelectedItem < mItemOffset || mSelectedItem >= mItemOffset + mDaysOfMonth) return;
        boolean selected = false;
        // A repeat click on the highlighted view skips the recolor and the post, though
        // mClickedPosition is still updated below.
        if (mClickedView == null || mClickedView != clickedView) {
            if (mClickedView != null) {
                try {
                    TextView dayTv = (TextView) (mClickedView.findViewById(R.id.day_tv));
                    if (dayTv != null) {
                        Object tag = dayTv.getTag();
                        if (tag != null && tag instanceof Integer) {
                            // The tag is the grid position stored by bindCalendarViewHolder, so
                            // the old cell gets the same past or future color a fresh bind would
                            // give it.
                            int position = (int) tag;
                            if (position >= mValidPosition) {
                                dayTv.setTextColor(NORMAL_COLOR);
                            } else {
                                dayTv.setTextColor(INVALID_COLOR);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mClickedView.setSelected(selected);
                mClickedView.findViewById(R.id.day_tv).setSelected(selected);
            }
            mClickedView = clickedView;
            TextView dayTv = (TextView) (mClickedView.findViewById(R.id.day_tv));
            if (dayTv != null) {
                dayTv.setTextColor(Color.WHITE);
            }
            mClickedView.setSelected(!selected);
            mClickedView.findViewById(R.id.day_tv).setSelected(!selected);
            if (mDoctorSchedule != null) {
                // Maps the cell back to a day of the selected month. With an offset of 3, position
                // 12 becomes day 10.
                String clickedDate = calculateClickedItemDate(mDoctorSchedule.selectedDate, mItemOffset, mSelectedItem);
                if (clickedDate != null) {
                    mDoctorSchedule.selectedDate = clickedDate;
                }
                DaySchedule daySchedule = mDoctorSchedule.getDayScheduleWithIndex(mSelectedItem - mItemOffset);
                String itemId;
                if (daySchedule == null) {
                    // A day without a schedule still posts its date, using "__" in place of an id,
                    // and clears the slot rows below the grid.
                    itemId = "__" + "&&" + clickedDate;
                    injectScheduleDetail(null);
                } else {
                    itemId = daySchedule.id + "&&" + clickedDate;
                }
                RingBus.registerFilter("DAY_ITEM_CLICK_FILTER", itemId);
            }
        }
        // Stored so that rebinding keeps the highlight on the cell the user picked.
        mClickedPosition = mSelectedItem;
    }

    private void calculateCalendarSchedule(Date startTime, Date endTime) {
        if (startTime == null || endTime == null) return;
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(endTime);
        int endMonthActualMaximum = endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        mDaysOfMonth = Math.max(0, endMonthActualMaximum);
    }

    private void calculateScheduleRecycler() {
        String selectedDate = mDoctorSchedule.selectedDate;
        // An empty or unparsable date leaves every size and offset from the previous calculation
        // unchanged.
        if (TextUtils.isEmpty(selectedDate)) return;
        Date selectedTimeGoal = DateUtil.getDate(selectedDate);
        if (selectedTimeGoal == null) return;
        Calendar selectedCalendar = Calendar.getInstance();
        selectedCalendar.setTime(selectedTimeGoal);
        int selectedMonthActualMaximum = selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        mDaysOfMonth = Math.max(0, selectedMonthActualMaximum);
        // Order matters: calculateItemPosition and the grid size below both read the mItemOffset
        // computed here.
        calculateItemOffsetSize(mDoctorSchedule.selectedDate);
        calculateItemPosition(selectedDate);
        //整理日历条目数量
        mCalendarItemSize = mItemOffset + mDaysOfMonth + 6 - ((mItemOffset + mDaysOfMonth + 6) % 7);//7列的倍数
        mScheduleItemSize = mCalendarItemSize;
        if (mDoctorSchedule.selectedScheduler != null) {
            if (mDoctorSchedule.selectedScheduler.details != null && mDoctorSchedule.selectedScheduler.details.size() > 0) {
                // Slot rows take positions mCalendarItemSize through mCalendarItemSize +
                // mBookingOrderSize - 1.
                mBookingOrderSize = mDoctorSchedule.selectedScheduler.details.size();
                mScheduleItemSize += mBookingOrderSize;
            }
            if (mDoctorSchedule.selectedScheduler.paidForms != null && mDoctorSchedule.selectedScheduler.paidForms.size() > 0) {
                // The title sits right after the slot rows, and the paid rows follow it, so the
                // count grows by one plus the paid-form count.
                mBookedOrderTitlePosition = mScheduleItemSize;
                mScheduleItemSize += 1 + mDoctorSchedule.selectedScheduler.paidForms.size();
            }
        }
        calculateValidPosition(mItemOffset, selectedDate, mDoctorSchedule.current);
    }

    private void calculateValidPosition(int offset, String selectedDate, String currentDate) {
        Date selectedTimeGoal = DateUtil.getDate(selectedDate);
        Calendar selectedCalendar = Calendar.getInstance();
        selectedCalendar.setTime(selectedTimeGoal);
        int selectedYear = selectedCalendar.get(Calendar.YEAR);
        int selectedMonth = selectedCalendar.get(Calendar.MONTH);

        Date currentTimeGoal = DateUtil.getDate(currentDate);
        if (currentTimeGoal == null) return;
        selectedCalendar.setTime(currentTimeGoal);
        int currentYear = selectedCalendar.get(Calendar.YEAR);
        int currentMonth = selectedCalendar.get(Calendar.MONTH);
        int currentDay = selectedCalendar.get(Calendar.DATE);
        // A later month than today's makes every day valid (0), and an earlier month makes none
        // valid (MAX_VALUE).
        if (selectedYear > currentYear) {
            mValidPosition = 0;
        } else if (selectedYear == currentYear) {
            if (selectedMonth > currentMonth) {
                mValidPosition = 0;
            } else if (selectedMonth == currentMonth) {
                // Same month: today's cell is the first valid one, so with offset 3 and today the
                // 10th, cells from 12 on use the normal color.
                mValidPosition = offset + currentDay - 1;
            } else if (selectedMonth < currentMonth) {
                mValidPosition = Integer.MAX_VALUE;
            }
        } else {
            mValidPosition = Integer.MAX_VALUE;
        }
    }

    private void bindBookingScheduleViewHolder(RVViewHolder holder, int position) {
        holder.setViewVisible(R.id.divider_vi, View.VISIBLE);
        holder.setViewVisible(R.id.line_0, View.VISIBLE);
        ScheduleDetail selectedScheduler = mDoctorSchedule.selectedScheduler;
        if (selectedScheduler == null) return;
        if (selectedScheduler.details == null || selectedScheduler.details.size() <= 0) return;
        // Slot rows start right after the grid, so the first slot is at index 0 of details.
        int schedulerPos = position - mCalendarItemSize;

        if (schedulerPos < 0) {
            return;
        }
        final BookingService service = checkObject(selectedScheduler.details, schedulerPos);
        if (service == null) return;
        String timeText = "设置预约时间";
        // Both ends of the period are needed to show a range; otherwise the row asks the user to
        // set a time.
        if (!TextUtils.isEmpty(service.timePeriodFrom) && !TextUtils.isEmpty(service.timePeriodTo)) {
            timeText = String.format(Locale.getDefault(), "%s-%s", service.timePeriodFrom, service.timePeriodTo);
        }
        holder.setTextViewText(R.id.schedule_time_tv, timeText);
        holder.setOnClickListener(R.id.schedule_time_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RingBus.registerFilter("SCHEDULE_TIME_FILTER", service);
            }
        });
        // The unpaid label appears only when someone has booked without paying.
        holder.setViewGoneOrVisible(R.id.unpaid_tv, !(service.unpaidCount > 0));
        if (service.unpaidCount > 0) {
            String unpaidTvText = String.format(Locale.getDefault(), "%d位未付款", service.unpaidCount);
            holder.setTextViewText(R.id.unpaid_tv, unpaidTvText);
        }
        int descColor = APP_MAIN_COLOR;
        // Joins the selected date and the slot's end time, so a slot stays open until its end time
        // has passed current.
        String valueDateText = mDoctorSchedule.selectedDate + " " + service.timePeriodTo;

        String appointedCountText = "";
        if (service.quota == 0) {
            appointedCountText = "设置预约人次";
        } else {
            // Remaining places count both paid and unpaid bookings: quota 10, 3 paid and 2 unpaid
            // shows 剩5位.
            appointedCountText = String.format(Locale.getDefault(), "剩%d位", service.quota - service.paidCount - service.unpaidCount);
            // The count turns gray when paid bookings fill the quota or the slot has ended.
            if (service.quota - service.paidCount == 0 || !DateUtil.isDate1AfterDate2(valueDateText, mDoctorSchedule.current)) {
                descColor = INVALID_COLOR;
            }
        }
        holder.setTextViewTextColor(R.id.desc_tv, descColor);
        holder.setTextViewText(R.id.desc_tv, appointedCountText);
        holder.setOnClickListener(R.id.desc_ll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RingBus.registerFilter("SCHEDULE_COUNT_FILTER", service);
            }
        });
        // Each branch sets or clears the listener because rows are recycled; without the null, a
        // reused row would keep an older delete action.
        if (!DateUtil.isDate1AfterDate2(valueDateText, mDoctorSchedule.current)) {
            holder.setTextViewText(R.id.confirm_tv, "已过期", service.getNormalColor());
            holder.setOnClickListener(R.id.confirm_tv, null);
        } else {
            // A slot that already has bookings shows delete in the normal color with no action.
            if (service.paidCount > 0 || service.unpaidCount > 0) {
                holder.setTextViewText(R.id.confirm_tv, "删除", service.getNormalColor());
                holder.setOnClickListener(R.id.confirm_tv, null);
            } else {
                holder.setTextViewText(R.id.confirm_tv, "删除", service.getDeleteColor());
                holder.setOnClickListener(R.id.confirm_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RingBus.registerFilter("DELETE_SCHEDULE_FILTER", service);
                    }
                });
            }
        }
    }

    private void bindBookedOrderViewHolder(RVViewHolder holder, int position) {
        holder.setViewVisible(R.id.divider_vi, View.GONE);
        holder.setViewVisible(R.id.line_0, View.GONE);
        ScheduleDetail selectedScheduler = mDoctorSchedule.selectedScheduler;
        if (selectedScheduler == null) return;
        if (selectedScheduler.paidForms == null || selectedScheduler.paidForms.size() <= 0) return;
        // Paid rows follow the title, so with the title at 38, position 39 binds paidForms[0].
        int schedulerPos = position - mBookedOrderTitlePosition - 1;
        if (schedulerPos < 0) {
            return;
        }
        final BookedService service = checkObject(selectedScheduler.paidForms, schedulerPos);
        if (service == null) return;
        holder.setTextViewText(R.id.schedule_time_tv, String.format(Locale.getDefault(), "%s-%s", service.timePeriodFrom, service.timePeriodTo));
        holder.setTextViewText(R.id.desc_tv, service.userName);
        holder.setViewVisible(R.id.unpaid_tv, View.GONE);
        holder.setTextViewText(R.id.confirm_tv, service.getStatus(), service.getStatusColor());
    }

    private void bindCalendarViewHolder(RVViewHolder holder, int position) {
        boolean selected = false;
        // Cells before day 1 and after the last day stay in the grid to keep columns aligned, but
        // show nothing.
        if (position < mItemOffset) {
            holder.setViewVisible(R.id.day_tv, View.INVISIBLE);
            holder.setViewVisible(R.id.number_tv, View.INVISIBLE);
            holder.setViewVisible(R.id.middle_line_view, View.INVISIBLE);
        } else if (position < mItemOffset + mDaysOfMonth) {
            holder.setViewVisible(R.id.day_tv, View.VISIBLE);
            // The position tag lets onClick restore this cell's color without recomputing it.
            holder.setTag(R.id.day_tv, position);
            // Converts a position to a day number: offset 3 makes position 3 day 1.
            holder.setTextViewText(R.id.day_tv, String.valueOf(position - mItemOffset + 1));
            DaySchedule daySchedule = mDoctorSchedule.getDayScheduleWithIndex(position - mItemOffset);
            // The quota line and number appear only on days with a positive quota.
            if (daySchedule != null && daySchedule.quota > 0) {
                holder.setViewVisible(R.id.middle_line_view, View.VISIBLE);
                holder.setViewVisible(R.id.number_tv, View.VISIBLE);
                holder.setTextViewText(R.id.number_tv, String.valueOf(daySchedule.quota));
            } else {
                holder.setViewVisible(R.id.middle_line_view, View.INVISIBLE);
                holder.setViewVisible(R.id.number_tv, View.INVISIBLE);
            }
        } else {
            holder.setViewVisible(R.id.day_tv, View.INVISIBLE);

            holder.setViewVisible(R.id.number_tv, View.INVISIBLE);
            holder.setViewVisible(R.id.middle_line_view, View.INVISIBLE);
        }
        // The highlight takes priority over the valid and past colors.
        if (position == mClickedPosition) {
            holder.setTextViewTextColor(R.id.day_tv, Color.WHITE);
        } else if (position >= mValidPosition) {
            holder.setTextViewTextColor(R.id.day_tv, NORMAL_COLOR);
        } else {
            holder.setTextViewTextColor(R.id.day_tv, INVALID_COLOR);
        }
        if (position == mClickedPosition) {
            selected = true;
        }
        // Selection is set on every bind so recycled cells drop a stale highlight.
        holder.setViewSelected(R.id.calendar_container_ll, selected);
        holder.setViewSelected(R.id.day_tv, selected);
        holder.getItemView().setSelected(selected);
    }

    @Override
    public int getItemViewType(int position) {
        // Tests run in layout order. mDoctorSchedule and its selectedScheduler are read without a
        // null check, so past the grid a schedule detail must be present.
        return position < mCalendarItemSize ? CALENDAR_SCHEDULER_TYPE :
                (mDoctorSchedule.selectedScheduler.details != null && mDoctorSchedule.selectedScheduler.details.size() > 0 && position < mCalendarItemSize+mBookingOrderSize) ? DOCTOR_SCHEDULER_TYPE :
                        position == mBookedOrderTitlePosition ? BOOKED_ORDER_TITLE_TYPE : BOOKED_ORDER_TYPE;
    }

    @Override
    protected int getSparseItemCount() {
        // Total rows including the grid, slot rows, the title and paid rows, as set by the last
        // calculateScheduleRecycler.
        return mScheduleItemSize;
    }

    /**
     * Callers can use this count as the position of the first row below the calendar.
     */
    public int getDayScheduleItemSize() {
        return mCalendarItemSize;
    }

    public void setSchedulerDate(String mCurrentDate) {
    }

    /**
     * Must run before any binding, because the bind methods read mDoctorSchedule directly.
     */
    public void injectDoctorScheduleInfo(DoctorSchedule doctorSchedule) {
        mDoctorSchedule = doctorSchedule;
        mObject = mDoctorSchedule;
        calculateScheduleRecycler();
        notifyDataSetChanged();
    }

    public void injectScheduleDetail(ScheduleDetail selectedScheduler) {
        if (mDoctorSchedule == null) return;
        mDoctorSchedule.selectedScheduler = selectedScheduler;
        if (selectedScheduler != null) {
            calculateScheduleRecycler();
            notifyDataSetChanged();
        } else {
            // The removed range is computed from the old sizes, so it must come before
            // calculateScheduleRecycler shrinks mScheduleItemSize to the grid alone.
            notifyItemRangeRemoved(mCalendarItemSize, mScheduleItemSize - mCalendarItemSize);
            calculateScheduleRecycler();
        }
    }

    private void calculateItemOffsetSize(String date1) {
        Date intervalDate = DateUtil.getDate(date1);
        if (intervalDate == null) return;
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTime(intervalDate);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so subtracting one gives the blank
        // cells before the first of the month.
        mItemOffset = calendar.get(Calendar.DAY_OF_WEEK);
        --mItemOffset;
    }

    private void calculateItemOffset(Date date1) {
        if (date1 == null) return;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date1);
        mItemOffset = calendar.get(Calendar.DAY_OF_WEEK);
        mItemOffset = mItemOffset >= 1 && mItemOffset <= 6 ? mItemOffset - 1 : 0;
    }

    private void calculateItemPosition(String selectedDate) {
        Date selectedDateGoal = DateUtil.getDate(selectedDate);
        if (selectedDateGoal != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(selectedDateGoal);
            final int selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
            // Places the selected day in the grid: offset 3 and the 10th give index 12, which
            // becomes both the highlight and the base class selection.
            int selectedIndex = mItemOffset + selectedDay - 1;
            mClickedPosition = mSelectedItem = selectedIndex;
        } else {
            mClickedPosition = mSelectedItem = -1;
        }
    }

    private void calculateItemPosition(Date selectedDateGoal) {
        if (selectedDateGoal != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(selectedDateGoal);
            final int selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
            int selectedIndex = mItemOffset + selectedDay - 1;
            mClickedPosition = selectedIndex;
        } else {
            mClickedPosition = -1;
        }
    }

    private String calculateClickedItemDate(String digitalDate, int startDay, int clickedPosition) {
        Date date = DateUtil.getDate(digitalDate);
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Uses the month of the stored date and replaces only the day: startDay 3 and position
            // 12 give day 10, formatted as yyyy-MM-dd.
            calendar.set(Calendar.DAY_OF_MONTH, clickedPosition - startDay + 1);
            date = calendar.getTime();
            return DateUtil.dateToString(date, "yyyy-MM-dd");
        }
        return null;
    }
}
