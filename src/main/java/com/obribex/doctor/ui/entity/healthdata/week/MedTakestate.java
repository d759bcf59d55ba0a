/*
 * The emergency-medication count row: a BaseWeekData with its own label and icon.
 */
package com.obribex.doctor.ui.entity.healthdata.week;

import com.obribex.doctor.R;

public class MedTakestate extends BaseWeekData {
    @Override
    public String getName() {
        return "紧急用药";
    }

    @Override
    public int getIcon() {
        return  R.drawable.ic_med_takestate;
    }
}
