/*
 * Holds one month's grid geometry read by BookingRVAdapter: the leading blank cells, day count,
 * total cells, selected day and first valid day.
 */
package com.obribex.doctor.ui.activity.schedule;

import java.util.Date;

public class CalendarDate
{
    public int mOffset         = 0;
    public int mDayOfMonth     = 0;

    public int  mSelectPosition = 0;
    public Date mSelectDate;
    public Date mCurrentDate;
    public int  mTotalSize      = 0;

    public int  mValidPosition  = 0;
}
