package com.obribex.doctor.ui.entity.healthdata.week;

/**
 * The disease-control choice: three options, so the stored value is "0", "1" or "2".
 */
public class Control extends BaseDoctorFeedBack {
    @Override
    public String getName() {
        return "疾病控制情况";
    }

    @Override
    public String[] getOption() {
        return new String[]{"控制", "部分控制", "未控制"};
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
