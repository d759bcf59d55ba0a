/*
 * The control score chart: an ItemChartLayout with its own label and a maximum value of 100.
 */
package com.obribex.doctor.ui.entity.healthdata.week;

import com.obribex.doctor.ui.entity.healthdata.type.ItemChartLayout;

public class HealthIndex extends ItemChartLayout<String> {
    @Override
    public String getName() {
        return "控制得分";
    }

    @Override
    public int getMaxValue() {
        return 100;
    }

}
