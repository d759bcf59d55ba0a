/*
 * Wraps one month's doctor schedule and looks up the DaySchedule for a day. Call
 * getDayScheduleWithIndex only after assigning schedulers, because its lookup map is built once
 * from that list.
 */
package com.obribex.commons.entity.response;

import android.text.TextUtils;
import android.util.SparseArray;

import com.obribex.commons.entity.DaySchedule;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DoctorSchedule {
    public String current;
    public String selectedDate;
    public ScheduleDetail selectedScheduler;
    public List<DaySchedule> schedulers;
    public Double price;

    /**
     * Cache of the schedulers entries keyed by zero-based day of month. It stays null until the
     * first lookup finds a non-empty list.
     */
    private SparseArray<DaySchedule> mSparseIntArray;

    // Schedules keyed by zero-based day of month, built lazily from schedulers
    public DaySchedule getDayScheduleWithIndex(int index) {
        // Builds only on the first call that sees a non-empty list. Later changes to schedulers
        // are not reflected. With a null or empty list it returns null and retries on the next
        // call.
        if (mSparseIntArray == null && schedulers != null && schedulers.size() > 0) {
            mSparseIntArray = new SparseArray<DaySchedule>(schedulers.size());
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            for (DaySchedule s : schedulers) {
                // Entries with a null or empty date are skipped. A date that fails to parse is
                // logged and skipped, so it is missing from the lookup.
                if (!TextUtils.isEmpty(s.schedulerDate)) {
                    try {
                        Calendar instance = Calendar.getInstance();
                        instance.setTime(formatter.parse(s.schedulerDate));
                        // Day 7 of any month gives index 6. Two entries on the same day of the
                        // month share a key, and the later one replaces the earlier one.
                        int dayOfMonthIndex = instance.get(Calendar.DAY_OF_MONTH) - 1;
                        mSparseIntArray.put(dayOfMonthIndex, s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Returns null for any index with no entry.
        return mSparseIntArray != null ? mSparseIntArray.get(index) : null;
    }
}
