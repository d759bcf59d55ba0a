/*
 * Static helpers that parse a yyyy-MM-dd string into a Calendar, step a Calendar forward or back
 * by a day or a month, and split a Calendar into year, month and day numbers.
 */
package com.obribex.commons.entity;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarTrans {
    /**
     * Returns null for a null or empty string and for any parse failure. On success the time is
     * midnight of the parsed date in the device time zone.
     */
    public static Calendar transCalendar(String dateStr) {
        Calendar calendar = null;
        if (!TextUtils.isEmpty(dateStr)) {
            try {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                Date date = df.parse(dateStr);
                calendar = Calendar.getInstance();
                calendar.setTimeInMillis(date.getTime());

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return calendar;
    }


    /**
     * Changes the passed Calendar in place and returns it. Day 0 rolls back to the last day of the
     * previous month under lenient Calendar rules.
     */
    public static Calendar getBeforeDay(Calendar calendar) {
        int day = calendar.get(Calendar.DAY_OF_MONTH) - 1;
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar;
    }

    /**
     * Builds a new Calendar from now and copies only the year, month and day+1, so the time of day
     * comes from now, not from the input.
     */
    public static Calendar getAfterDay(Calendar calendar) {
        Calendar afterDay = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH) + 1;
        afterDay.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        afterDay.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        afterDay.set(Calendar.DAY_OF_MONTH, day);
        return afterDay;
    }

    // 以当前时间为基准，不使用传入的日历
    public static Calendar getAfterMonth(Calendar calendar) {
        Calendar afterMonth = Calendar.getInstance();
        afterMonth.add(Calendar.MONTH, +1);
        return afterMonth;
    }

    /**
     * Returns null for a null Calendar. The month is shifted to run from 1 to 12, so March gives
     * {year, 3, day}.
     */
    public static int[] transCalendarToYMD(Calendar calendar) {
        int[] date = null;
        if (calendar == null) {
            return date;
        } else {
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            System.out.println(year + "-" + month + "-" + day);
            date = new int[]{year, month, day};
            return date;
        }
    }

}
