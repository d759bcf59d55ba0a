package com.obribex.commons.util;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time formatting and parsing for the app. The server sends dates as "yyyy-MM-dd",
 * times as "yyyy-MM-dd HH:mm:ss" (or epoch milliseconds), and time slots as "HH:mm:ss".
 * Parsing methods return null (or the given default) for text that does not match.
 */
public class DateUtil {

    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static final SimpleDateFormat HHMMSSFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat HHMMFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * Formats a date with the pattern; null gives null.
     */
    public static String dateToString(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Parses text with the pattern; empty or non-matching text gives null.
     */
    public static Date stringToDate(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Parses a "yyyy-MM-dd" date (a longer text, e.g. with a time, is read up to the date).
     */
    public static Date stringToDate(String text) {
        return stringToDate(text, DATE_PATTERN);
    }

    /**
     * Parses a "yyyy-MM-dd" date.
     */
    public static Date getDate(String text) {
        return stringToDate(text, DATE_PATTERN);
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" time, or else a "yyyy-MM-dd" date.
     */
    public static Date getDate1(String text) {
        Date date = stringToDate(text, DATE_TIME_PATTERN);
        return date != null ? date : stringToDate(text, DATE_PATTERN);
    }

    /**
     * "yyyy-MM-dd HH:mm" of a date.
     */
    public static String getDate(Date date) {
        return dateToString(date, "yyyy-MM-dd HH:mm");
    }

    /**
     * "yyyy-MM-dd" of a date, the form the server takes for dates.
     */
    public static String getDateString(Date date) {
        return dateToString(date, DATE_PATTERN);
    }

    /**
     * "MM-dd" of a date, the column label of the health tables.
     */
    public static String getData(Date date) {
        return dateToString(date, "MM-dd");
    }

    /**
     * "MM/dd" of a date, the axis label of the health charts.
     */
    public static String dateTime2SimpleDate(Date date) {
        return dateToString(date, "MM/dd");
    }

    /**
     * Parses the time with the given format; null when it does not match.
     */
    public static Date format(String time, SimpleDateFormat format) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            return format.parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Rewrites a time from one pattern to another; null when it does not match the first.
     */
    public static String reformat(String time, String fromPattern, String toPattern) {
        Date date = stringToDate(time, fromPattern);
        return date == null ? null : dateToString(date, toPattern);
    }

    /**
     * Rewrites a time from one format to another; defaultValue when it does not match the first.
     */
    public static String reformat(String time, SimpleDateFormat from, SimpleDateFormat to, String defaultValue) {
        Date date = format(time, from);
        return date == null ? defaultValue : to.format(date);
    }

    /**
     * "HH:mm" of a "yyyy-MM-dd HH:mm:ss" time.
     */
    public static String HH_SS(String time) {
        return reformat(time, DATE_TIME_PATTERN, "HH:mm");
    }

    /**
     * Whether the first "yyyy-MM-dd HH:mm:ss" time is after the second. A time that does not parse
     * throws (callers that can meet one catch it).
     */
    public static boolean isDate1AfterDate2(String date1, String date2) {
        return stringToDate(date1, DATE_TIME_PATTERN).after(stringToDate(date2, DATE_TIME_PATTERN));
    }

    /**
     * Whether a "yyyy-MM-dd HH:mm:ss" time has passed; a time that does not parse is not past.
     */
    public static boolean isPast(String time) {
        Date date = stringToDate(time, DATE_TIME_PATTERN);
        return date != null && date.getTime() < System.currentTimeMillis();
    }

    /**
     * Time left until a "yyyy-MM-dd HH:mm:ss" time, as getRemainingTime(int) writes it; "" when it
     * does not parse or has passed.
     */
    public static String getRemainingTime(String time) {
        Date date = stringToDate(time, DATE_TIME_PATTERN);
        if (date == null) {
            return "";
        }
        long seconds = (date.getTime() - System.currentTimeMillis()) / 1000;
        return seconds > 0 ? getRemainingTime(seconds) : "";
    }

    /**
     * A count of seconds as "HH:mm:ss", with "N天" in front when it is a day or more.
     */
    public static String getRemainingTime(long seconds) {
        long days = seconds / (24 * 3600);
        long rest = seconds % (24 * 3600);
        String clock = String.format(Locale.getDefault(), "%02d:%02d:%02d", rest / 3600, rest % 3600 / 60, rest % 60);
        return days > 0 ? days + "天" + clock : clock;
    }

    /**
     * "HH:mm" of epoch milliseconds.
     */
    public static String getTime(long millis) {
        return dateToString(new Date(millis), "HH:mm");
    }

    /**
     * Epoch milliseconds of a "yyyy-MM-dd HH:mm:ss" time; 0 when it does not parse.
     */
    public static long getTime(String time) {
        Date date = stringToDate(time, DATE_TIME_PATTERN);
        return date == null ? 0L : date.getTime();
    }

    /**
     * The time of a chat message: "HH:mm" today, "MM-dd HH:mm" earlier this year, else
     * "yyyy-MM-dd HH:mm".
     */
    public static String getTime2(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        if (isTheSameDay(now.getTime(), then.getTime())) {
            return dateToString(then.getTime(), "HH:mm");
        }
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return dateToString(then.getTime(), "MM-dd HH:mm");
        }
        return dateToString(then.getTime(), "yyyy-MM-dd HH:mm");
    }

    /**
     * "yyyy-MM-dd HH:mm" of epoch milliseconds.
     */
    public static String getTime5(long millis) {
        return dateToString(new Date(millis), "yyyy-MM-dd HH:mm");
    }

    /**
     * The time shown in the message lists: "HH:mm" today, "昨天" yesterday, "MM-dd" earlier this
     * year, else "yyyy-MM-dd".
     */
    public static String dealMessageCenterDate(long millis, Context context) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        long days = getDistanceDays(then.getTime(), now.getTime());
        if (days == 0) {
            return dateToString(then.getTime(), "HH:mm");
        }
        if (days == 1) {
            return "昨天";
        }
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return dateToString(then.getTime(), "MM-dd");
        }
        return dateToString(then.getTime(), DATE_PATTERN);
    }

    /**
     * As dealMessageCenterDate(long, Context) for a time given as epoch milliseconds or as
     * "yyyy-MM-dd HH:mm:ss"; "" when it is neither.
     */
    public static String dealMessageCenterDate(String time, Context context) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        if (TextUtils.isDigitsOnly(time)) {
            return dealMessageCenterDate(Long.parseLong(time), context);
        }
        Date date = stringToDate(time, DATE_TIME_PATTERN);
        return date == null ? "" : dealMessageCenterDate(date.getTime(), context);
    }

    /**
     * A record date ("yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd") as "yyyy年MM月dd日"; the text itself
     * when it is neither.
     */
    public static String trans(String time) {
        Date date = getDate1(time);
        return date == null ? time : dateToString(date, "yyyy年MM月dd日");
    }

    /**
     * A "yyyy-MM-dd" date as "MM月dd日"; the text itself when it does not parse.
     */
    public static String transToM3D3Format(String date) {
        Date parsed = getDate(date);
        return parsed == null ? date : dateToString(parsed, "MM月dd日");
    }

    /**
     * Calendar days from the first date to the second: positive when the first is earlier, e.g.
     * yesterday to today is 1.
     */
    public static long getDistanceDays(Date from, Date to) {
        return (startOfDay(to) - startOfDay(from)) / DAY_MILLIS;
    }

    public static boolean isTheSameDay(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            return false;
        }
        return getDistanceDays(date1, date2) == 0;
    }

    /**
     * Months from the second date to the first, e.g. March to May is 2.
     */
    public static int getMothDiff(Date date, Date base) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(base);
        return (c1.get(Calendar.YEAR) - c2.get(Calendar.YEAR)) * 12 + c1.get(Calendar.MONTH) - c2.get(Calendar.MONTH);
    }

    /**
     * An hour or minute as two digits, e.g. 7 gives "07".
     */
    public static String famatHour(int value) {
        return String.format(Locale.getDefault(), "%02d", value);
    }

    /**
     * Local midnight of the date, in milliseconds, shifted by the zone offset so that whole days
     * divide evenly across daylight-saving changes.
     */
    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
    }
}
