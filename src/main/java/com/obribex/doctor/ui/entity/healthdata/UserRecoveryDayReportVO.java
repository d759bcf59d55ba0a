/*
 * Wraps a daily recovery report around the single DailyDataList it carries; the getter returns
 * null until it is set.
 */
package com.obribex.doctor.ui.entity.healthdata;

import com.obribex.doctor.ui.entity.healthdata.list.DailyDataList;

/**
 * A patient's daily recovery report.
 */
public class UserRecoveryDayReportVO {
    private DailyDataList doctorDailyData;

    public DailyDataList getDoctorDailyData() {
        return doctorDailyData;
    }

    public void setDoctorDailyData(DailyDataList doctorDailyData) {
        this.doctorDailyData = doctorDailyData;
    }
}
