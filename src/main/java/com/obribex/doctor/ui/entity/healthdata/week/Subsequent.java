package com.obribex.doctor.ui.entity.healthdata.week;

/**
 * The offline follow-up choice: two options, so the stored value is "0" or "1".
 */
public class Subsequent extends BaseDoctorFeedBack {
    @Override
    public String getName() {
        return "线下复诊";
    }

    @Override
    public String[] getOption() {
        return new String[]{"不需要", "需要"};
    }

    @Override
    public String getHeaderName() {
        return "医生反馈";
    }

    @Override
    public int getHeaderId() {
        return 1;
    }
}
