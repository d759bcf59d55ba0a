/*
 * A weekly count row with its own label and icon, using BaseWeekData's count display.
 */
package com.obribex.doctor.ui.entity.healthdata.week;

import com.obribex.doctor.R;

public class AccidentSummary extends BaseWeekData {
    @Override
    public String getName() {
        return "急性发作";
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_accident_summary;
    }
}
