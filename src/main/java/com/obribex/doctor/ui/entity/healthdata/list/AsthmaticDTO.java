/*
 * Holds one day's record for a patient plan: date and day strings, an integer health index, the
 * plan stream form id, the plan name and a DailyDataList. The DailyDataList's getList(Bundle)
 * turns that day's present sections into the ordered list of display items.
 */
package com.obribex.doctor.ui.entity.healthdata.list;

public class AsthmaticDTO {
    String date;
    String day;
    /**
     * Primitive int, so a missing value reads as 0 rather than null.
     */
    int healthIndex;
    String recoveryPlanStreamFormId;
    String planName;
    /**
     * May be null; callers must check it before asking it for a list.
     */
    DailyDataList dailyDataList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getHealthIndex() {
        return healthIndex;
    }

    public void setHealthIndex(int healthIndex) {
        this.healthIndex = healthIndex;
    }

    public String getRecoveryPlanStreamFormId() {
        return recoveryPlanStreamFormId;
    }

    public void setRecoveryPlanStreamFormId(String recoveryPlanStreamFormId) {
        this.recoveryPlanStreamFormId = recoveryPlanStreamFormId;
    }

    public DailyDataList getDailyDataList() {
        return dailyDataList;
    }

    public void setDailyDataList(DailyDataList dailyDataList) {
        this.dailyDataList = dailyDataList;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

}
