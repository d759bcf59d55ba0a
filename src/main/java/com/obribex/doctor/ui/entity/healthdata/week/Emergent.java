package com.obribex.doctor.ui.entity.healthdata.week;

import com.obribex.doctor.R;

/**
 * The emergency-visit count row: a BaseWeekData with its own label and icon.
 */
public class Emergent extends BaseWeekData {
    @Override
    public String getName() {
        return "急诊";
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_jizhen;
    }
}
