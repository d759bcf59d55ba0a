/*
 * The limited-activity count row: a BaseWeekData with its own label and icon.
 */
package com.obribex.doctor.ui.entity.healthdata.week;

import com.obribex.doctor.R;

public class LimitedMobility extends BaseWeekData {
    @Override
    public String getName() {
        return "活动受限";
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_limited_mobility;
    }
}
