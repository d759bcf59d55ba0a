/*
 * Holds one timed entry of a patient's health record: a date and time of day, and fields for vital
 * signs, a medicine with its schedule and picture, and free text about the day. An entry fills the
 * group it records and leaves the rest at 0 or null. compareTo orders entries by date and time
 * alone, so sorting a mixed list puts the newest entry first, whatever its kind.
 */
package com.obribex.doctor.ui.entity;

/**
 * A timed entry of a patient's health record: vital signs, a medicine, or the day's state
 * (month 0-based).
 */
public class MassHealthRecordTimerModle implements Comparable<MassHealthRecordTimerModle> {
    /**
     * These five fields are the sort key, compared from year down to minute.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minite;
    /**
     * Vital signs are ints that start at 0, so an entry without them reads 0 rather than null.
     */
    private int sbp;
    private int dbp;
    private int heartRate;
    private int breath;
    /**
     * The medicine fields, including its start and end times, are all strings; nothing here parses
     * them.
     */
    private String medicineName;
    private String frequency;
    private String dose;
    private String medStartTime;
    private String medEndTime;
    private String medPicOriginalAddress;
    /**
     * Free-text notes for diet, sleep, sport and a remark.
     */
    private String diet;
    private String sleep;
    private String sport;
    private String remark;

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

    public int getSbp() {
        return sbp;
    }

    public void setSbp(int sbp) {
        this.sbp = sbp;
    }

    public int getDbp() {
        return dbp;
    }

    public void setDbp(int dbp) {
        this.dbp = dbp;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getBreath() {
        return breath;
    }

    public void setBreath(int breath) {
        this.breath = breath;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public void setMedicineName(String medicineName) {
        this.medicineName = medicineName;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getDose() {
        return dose;
    }

    public void setDose(String dose) {
        this.dose = dose;
    }

    public String getMedStartTime() {
        return medStartTime;
    }

    public void setMedStartTime(String medStartTime) {
        this.medStartTime = medStartTime;
    }

    public String getMedEndTime() {
        return medEndTime;
    }

    public void setMedEndTime(String medEndTime) {
        this.medEndTime = medEndTime;
    }

    public String getMedPicOriginalAddress() {
        return medPicOriginalAddress;
    }

    public void setMedPicOriginalAddress(String medPicOriginalAddress) {
        this.medPicOriginalAddress = medPicOriginalAddress;
    }

    public String getDiet() {
        return diet;
    }

    public void setDiet(String diet) {
        this.diet = diet;
    }

    public String getSleep() {
        return sleep;
    }

    public void setSleep(String sleep) {
        this.sleep = sleep;
    }

    public String getSport() {
        return sport;
    }

    public void setSport(String sport) {
        this.sport = sport;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Newest first, by date and time of day.
     */
    @Override
    public int compareTo(MassHealthRecordTimerModle another) {
        // Packs the five fields in order of weight, so the loop can stop at the first field that
        // differs.
        int[] mine = {year, month, day, hour, minite};
        int[] other = {another.year, another.month, another.day, another.hour, another.minite};
        // Two entries at the same minute fall through to 0 and count as equal, even when the rest
        // of their content differs.
        for (int i = 0; i < mine.length; i++) {
            if (mine[i] != other[i]) {
                // Returns other minus mine, so the later entry sorts first. Example: 9:30 and
                // 10:00 on one day differ at the hour, giving 10 - 9 = 1, so the 9:30 entry sorts
                // after the 10:00 one.
                return other[i] - mine[i];
            }
        }
        // Every field matched, so the two times are the same.
        return 0;
    }
}
