/*
 * Works out month layout data for a calendar. getScheduleResult parses a date string and returns,
 * for that date's month, the number of days and the weekday of its first day.
 */
package com.obribex.commons.ui.activity.calendar;

import com.obribex.commons.model.BaseModel;
import com.obribex.commons.util.DateUtil;

import java.util.Calendar;
import java.util.Date;

public class ScheduleModel extends BaseModel {

    public static int[] getScheduleResult(String dateStr) {
        // Stays null if DateUtil cannot parse the string, so callers must check for null.
        int[] result = null;
        Date date = DateUtil.getDate(dateStr);
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            result = getActualMaximumDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
        }
        return result;
    }


    private static int[] getActualMaximumDay(int mYear, int mMonth) {
        return getActualMaximumDay(mYear, mMonth, 1);
    }

    /**
     * Returns {days in month, DAY_OF_WEEK of mDay}. Months count from zero, so mMonth 1 is
     * February, and the first slot comes out as 28 or 29 depending on the year.
     */
    private static int[] getActualMaximumDay(int mYear, int mMonth, int mDay) {
        // The instance starts at the current time; only year, month and day are replaced, and the
        // time of day does not change either result.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, mYear);
        calendar.set(Calendar.MONTH, mMonth);
        calendar.set(Calendar.DATE, mDay);
        int week = calendar.get(Calendar.DAY_OF_WEEK);// 1代表周日,7代表周六;
        int maximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        return new int[]{maximum, week};
    }

    private static Date getLastDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, -1);
        return calendar.getTime();
    }

    private static Date getNextDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, 1);
        return calendar.getTime();
    }
}
