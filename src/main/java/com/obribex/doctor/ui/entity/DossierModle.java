/*
 * Holds one dossier entry and orders entries by their year, month and day fields; createTime, name
 * and the id play no part in the ordering.
 */
package com.obribex.doctor.ui.entity;

/**
 * An inquiry record of a patient's dossier; month is 0-based as in Calendar.
 */
public class DossierModle implements Comparable<DossierModle> {
    private String inquiryStreamFormId;
    private String name;
    private String createTime;
    private int year;
    /**
     * 0 is January, so a value of 11 is December.
     */
    private int month;
    private int day;

    public String getInquiryStreamFormId() {
        return inquiryStreamFormId;
    }

    public void setInquiryStreamFormId(String inquiryStreamFormId) {
        this.inquiryStreamFormId = inquiryStreamFormId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    /**
     * Newest first, by date.
     */
    @Override
    public int compareTo(DossierModle another) {
        // Compares year, then month, then day, newest first each time: this year 2016 against
        // another 2015 gives 2015 - 2016 = -1, so this sorts first. Equal year, month and day give
        // 0.
        if (year != another.year) {
            return another.year - year;
        }
        if (month != another.month) {
            return another.month - month;
        }
        return another.day - day;
    }
}
