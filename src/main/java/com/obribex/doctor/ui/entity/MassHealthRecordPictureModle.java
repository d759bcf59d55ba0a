/*
 * Holds one health record picture: its address, a long time value that drives the sort order, and
 * separate date and time-of-day fields used for display. Through compareTo, sorting a list of
 * these puts the newest picture first.
 */
package com.obribex.doctor.ui.entity;

/**
 * A picture of a patient's health record and when it was taken (month 0-based).
 */
public class MassHealthRecordPictureModle implements Comparable<MassHealthRecordPictureModle> {
    private String originalAddress;
    /**
     * The only field compareTo reads. The year-to-minute fields are set separately and are not
     * kept in step with it.
     */
    private long time;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minite;

    public String getOriginalAddress() {
        return originalAddress;
    }

    public void setOriginalAddress(String originalAddress) {
        this.originalAddress = originalAddress;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinite() {
        return minite;
    }

    public void setMinite(int minite) {
        this.minite = minite;
    }

    /**
     * Newest first, by time.
     */
    @Override
    public int compareTo(MassHealthRecordPictureModle another) {
        // Compares with > and == rather than subtracting, so two long values can never overflow an
        // int result. Example: for times 200 and 100, the 200 item returns -1 and is sorted first;
        // equal times return 0.
        return time > another.time ? -1 : (time == another.time ? 0 : 1);
    }
}
