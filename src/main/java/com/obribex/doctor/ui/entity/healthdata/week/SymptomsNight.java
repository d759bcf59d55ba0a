/*
 * The night-time symptom count row: a BaseWeekData with its own label and icon.
 */
package com.obribex.doctor.ui.entity.healthdata.week;

import com.obribex.doctor.R;

public class SymptomsNight extends BaseWeekData {
    @Override
    public String getName() {
        return "夜间哮喘症状";
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_symptoms_night;
    }
}
