/*
 * Drives one RecyclerView that shows a month calendar grid followed by booking rows for the
 * selected day. Positions below CalendarDate.mTotalSize are calendar cells. The remaining
 * positions index into the service list taken from the DoctorSchedule's selected scheduler, and
 * each entry is either an address title or a time slot. setObject refreshes the schedule and the
 * services, and the two-argument form also swaps the calendar geometry before the refresh. A day
 * click moves the single highlighted day and tags the cell with a date string before passing it to
 * the outer listener; booking and address clicks pass straight through.
 */
package com.obribex.doctor.ui.activity.schedule;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.commons.common.adapter.CommonRecyclerViewAdapter;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.BookingService;
import com.obribex.commons.entity.DaySchedule;
import com.obribex.commons.entity.response.DoctorSchedule;
import com.obribex.commons.entity.response.ScheduleDetail;
import com.obribex.commons.util.DateUtil;
import com.obribex.doctor.R;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class BookingRVAdapter extends CommonRecyclerViewAdapter<DoctorSchedule>
{
    /**
     * View type codes. CALENDAR_TYPE is also the fallback for any position that has no booking
     * service.
     */
    private final static int CALENDAR_TYPE      = 901;
    private final static int BOOKING_PRICE_TYPE = 902;
    private final static int BOOKING_TYPE       = 903;
    private final static int BOOKING_TITLE_TYPE = 904;

    /**
     * The currently highlighted day cell, kept so the next click can clear its highlight.
     */
    private ViewGroup          mContainerView;
    private Drawable           mDrawableRes;
    private ScheduleDetail     mScheduleDetail;
    private List<BookingService> mBookingServices;
    /**
     * True only when the schedule object exists and has at least one scheduler. It gates the
     * per-day quota lookups during binding.
     */
    private boolean            mIsDayScheduled;
    private CalendarDate       mCalendarDate;

    private int mWhiteColor;
    private int mValidColor;
    private int mInValidColor;


    public BookingRVAdapter(Context context, CalendarDate calendarDate)
    {
        super(context);
        this.mCalendarDate = calendarDate;
        this.mWhiteColor = context.getResources().getColor(R.color.white);
        this.mValidColor = context.getResources().getColor(R.color.primary_color);
        this.mInValidColor = context.getResources().getColor(R.color.invalid_color);
        mDrawableRes = context.getResources().getDrawable(R.drawable.selector_main_color_ball_bg);
    }

    /**
     * Sets the calendar before setObject, so the notifyDataSetChanged inside it already sees the
     * new month layout.
     */
    public void setObject(DoctorSchedule object,CalendarDate calendarDate) {
        this.mCalendarDate = calendarDate;
        setObject(object);
    }

    @Override
    public void setObject(DoctorSchedule object)
    {
        this.mObject = object;
        this.mScheduleDetail = object != null ? object.selectedScheduler : null;
        this.mBookingServices = mScheduleDetail != null ? mScheduleDetail.format() : null;
        this.mIsDayScheduled =
            mObject == null || (mObject.schedulers == null || mObject.schedulers.size() <= 0) ? false : true;
        notifyDataSetChanged();
    }

    @Override
    protected int inflaterResource(int type)
    {
        // Any type other than the two booking types gets the calendar day layout.
        int layoutId = R.layout.item_calendar_day_layout;
        switch (type) {
            case BOOKING_TYPE:
                layoutId = R.layout.item_schedule_v2_layout;
                break;
            case BOOKING_TITLE_TYPE:
                layoutId = R.layout.item_booking_service_header_layout;
                break;
        }
        return layoutId;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Example: with mTotalSize 42, position 45 looks up service 3. A title entry yields the
        // title type, and any other entry yields the slot type.
        if (mCalendarDate != null && position >= mCalendarDate.mTotalSize) {
            int bookingPosition = position - mCalendarDate.mTotalSize;
            BookingService bookingService = checkObject(mBookingServices, bookingPosition);
            if (bookingService != null) {
                return bookingService.isTitle ? BOOKING_TITLE_TYPE : BOOKING_TYPE;
            }
        }

        return CALENDAR_TYPE;
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder viewHolder, int position)
    {
        int type = getItemViewType(position);
        if (type == CALENDAR_TYPE) {
            bindViewHolderToCalendarView(viewHolder, position);
        } else if (type == BOOKING_TYPE) {
            BookingService bookingService = getBookingService(position);
            if (bookingService != null) {
                viewHolder.setTextViewText(R.id.schedule_time_tv,
                    String.format(Locale.getDefault(), "%s ~ %s",
                        DateUtil.reformat(bookingService.timePeriodFrom, DateUtil.HHMMSSFormat, DateUtil.HHMMFormat, ""),
                        DateUtil.reformat(bookingService.timePeriodTo, DateUtil.HHMMSSFormat, DateUtil.HHMMFormat, "")));

                // Free places are the quota minus unpaid and paid bookings, floored at zero. For
                // example, quota 10 with 2 unpaid and 9 paid gives 0, not -1.
                viewHolder.setTextViewText(R.id.desc_tv, Html.fromHtml(String.format(Locale.getDefault(), mContext
                        .getResources().getString(R.string.str_available_schedule), Math.max(0,
                        bookingService.quota - bookingService.unpaidCount - bookingService.paidCount))));

                viewHolder.setTextViewText(R.id.confirm_tv,
                    String.format(Locale.getDefault(), "已约 %d", bookingService.unpaidCount + bookingService.paidCount));
                // The service rides on the row's tag so the outer click listener can read which
                // slot was tapped.
                View closerView = viewHolder.getView(R.id.item_booking_ll);
                closerView.setTag(bookingService);
                viewHolder.setOnClickListener(R.id.item_booking_ll, this);
                viewHolder.setViewVisible(R.id.divider_vi, View.GONE);

            }
        } else if (type == BOOKING_TITLE_TYPE){
            BookingService bookingService = getBookingService(position);
            if (bookingService != null) {
                viewHolder.setTextViewText(R.id.booking_address_tv,  String.format(Locale.getDefault(), "预约地址: %s", bookingService.completeAddress == null ? "" : bookingService.completeAddress));
                viewHolder.setTag(R.id.booking_address_tv, bookingService);
                viewHolder.setOnClickListener(R.id.booking_address_tv, this);
            }
        }
    }

    private void bindViewHolderToCalendarView(RVViewHolder viewHolder, int position)
    {
        if (mCalendarDate != null) {
            // Example: mOffset 3 and mDayOfMonth 30 make positions 3..32 show days 1..30.
            // Positions 0..2 and from 33 on are blank, invisible cells.
            int dayPosition = position - mCalendarDate.mOffset;
            boolean isDay = dayPosition >= 0 && dayPosition < mCalendarDate.mDayOfMonth;
            viewHolder.setViewVisible(R.id.container_rl, isDay ? View.VISIBLE : View.INVISIBLE);
            ViewGroup containerLayoutView = (ViewGroup)viewHolder.getView(R.id.container_ll);
            // Stores the day index on the clickable container, where setSelected and onClick read
            // it back.
            containerLayoutView.setTag(R.id.position_key, dayPosition);
            View containerView = containerLayoutView.findViewById(R.id.container_rl);
            // Clears any selection background that a recycled cell may still carry.
            containerView.setBackgroundDrawable(null);
            if (isDay) {

                viewHolder.setTextViewText(R.id.day_tv, String.valueOf(dayPosition + 1));
                // Days before mValidPosition are drawn in the invalid color.
                boolean correctDate = dayPosition >= mCalendarDate.mValidPosition;

                int textColor = correctDate ? mValidColor : mInValidColor;

                viewHolder.setTextViewTextColor(R.id.day_tv, textColor);
                viewHolder.setViewVisible(R.id.day_tv, View.VISIBLE);
                viewHolder.setTextViewTextColor(R.id.number_tv, textColor);
                viewHolder.setOnClickListener(R.id.container_ll, this);
                viewHolder.setViewVisible(R.id.number_tv, View.INVISIBLE);
                viewHolder.setViewVisible(R.id.round_view, View.INVISIBLE);
                if (mIsDayScheduled) {
                    DaySchedule daySchedule = mObject.getDayScheduleWithIndex(dayPosition);

                    if (daySchedule != null) {
                        viewHolder.setTag(R.id.number_tv, daySchedule);
                        // The count badge appears only for days with a positive quota, and the dot
                        // appears only when that day is also valid.
                        if (daySchedule.quota > 0) {
                            viewHolder.setViewVisible(R.id.number_tv, View.VISIBLE);
                            viewHolder.setViewVisible(R.id.round_view, correctDate ? View.VISIBLE : View.INVISIBLE);
                            viewHolder.setTextViewText(R.id.number_tv,

                                String.format(Locale.getDefault(), "%d位", daySchedule.quota));
                        }
                    }
                }

                // Rebinding the selected day reapplies the highlight and remembers its container
                // for the next click.
                if (dayPosition == mCalendarDate.mSelectPosition) {
                    mContainerView = containerLayoutView;
                    setSelected(mContainerView, true);
                }
            } else {
                viewHolder.setViewVisible(R.id.day_tv, View.INVISIBLE);
                viewHolder.setViewVisible(R.id.number_tv, View.INVISIBLE);
                viewHolder.setViewVisible(R.id.round_view, View.INVISIBLE);
            }
        }
    }

    /**
     * Turning the highlight on gives white text and the ball background; turning it off restores
     * the valid or invalid color. The dot shows only for a valid, unselected day with a positive
     * quota. The tag under position_key is reduced by mOffset to get the day index used for these
     * checks.
     */
    private void setSelected(ViewGroup containerView, boolean isSelected)
    {
        int dayOfCalendar = (int)containerView.getTag(R.id.position_key) - mCalendarDate.mOffset;
        boolean correctDate = dayOfCalendar >= mCalendarDate.mValidPosition;
        int color = isSelected ? mWhiteColor : correctDate ? mValidColor : mInValidColor;
        View view = containerView.findViewById(R.id.container_rl);
        view.setBackgroundDrawable(isSelected ? mDrawableRes : null);
        ((TextView)view.findViewById(R.id.day_tv)).setTextColor(color);
        ((TextView)view.findViewById(R.id.number_tv)).setTextColor(color);
        DaySchedule daySchedule = mObject == null ? null : mObject.getDayScheduleWithIndex(dayOfCalendar);
        boolean isDayScheduled = daySchedule == null || daySchedule.quota <= 0 ? false : true;
        containerView.findViewById(R.id.round_view)
            .setVisibility(correctDate && !isSelected && isDayScheduled ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A day click first clears the old highlight, then highlights the tapped cell.
     */
    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.container_ll) {
            if (mContainerView != null) {
                setSelected(mContainerView, false);
            }
            mContainerView = (ViewGroup)v;
            setSelected(mContainerView, true);
            int position = (int)v.getTag(R.id.position_key);
            int dayPosition = position - mCalendarDate.mOffset;
            DaySchedule daySchedule = mObject == null ? null : mObject.getDayScheduleWithIndex(dayPosition);
            // A day with no quota gets a computed yyyy-MM-dd date with a trailing underscore as
            // its tag. A day with quota gets its trimmed schedulerDate. The general tag is
            // separate from the position_key tag, so the stored day index survives.
            if (daySchedule == null || daySchedule.quota <= 0) {
                v.setTag(calculateClickedDate(dayPosition) + "_");
            } else {
                if (daySchedule.schedulerDate != null) {
                    daySchedule.schedulerDate = daySchedule.schedulerDate.trim();
                }
                v.setTag(daySchedule.schedulerDate);
            }
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
        } else if (v.getId() == R.id.price_ll || v.getId() == R.id.item_booking_ll || v.getId() == R.id.booking_address_tv) {
            if (mOnClickListener != null) mOnClickListener.onClick(v);
        }

    }

    /**
     * Keeps the year and month of mSelectDate and sets the day of month to dayPosition + 1. For
     * example, dayPosition 4 gives the 5th of that month.
     */
    private String calculateClickedDate(int dayPosition)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mCalendarDate.mSelectDate);
        calendar.set(Calendar.DATE, dayPosition + 1);
        return DateUtil.dateToString(calendar.getTime(), "yyyy-MM-dd");
    }

    /**
     * Dereferences mCalendarDate without a check. It is reached only for booking types, which
     * getItemViewType returns only when mCalendarDate is set.
     */
    private BookingService getBookingService(int position)
    {
        int bookingPosition = position - mCalendarDate.mTotalSize;
        return checkObject(mBookingServices, bookingPosition);
    }

    /**
     * Counts calendar cells plus service rows, and either part counts as zero when it is absent.
     */
    @Override
    public int getItemCount()
    {
        int count = 0;
        if (mCalendarDate != null) {
            count += mCalendarDate.mTotalSize;
        }

        if (mBookingServices != null) {
            count += mBookingServices.size();
        }
        return count;
    }
}
