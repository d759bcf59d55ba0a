/*
 * Holds one day of the index trend: its date and weekday as text, and the index value.
 */
package com.obribex.doctor.ui.entity;

/**
 * One day of the weather index trend.
 */
public class YibenIndexTrendVO {
    private String date;
    private String dayOfWeek;
    /**
     * A boxed Float, so it stays null when no value was set; unboxing a null into a float throws
     * NullPointerException.
     */
    private Float yibenIndex;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public Float getYibenIndex() {
        return yibenIndex;
    }

    public void setYibenIndex(Float yibenIndex) {
        this.yibenIndex = yibenIndex;
    }
}
