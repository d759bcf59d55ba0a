/*
 * Chart row with a fixed title and a maximum value of 1000; its layout comes from ItemChartLayout.
 */
package com.obribex.doctor.ui.entity.healthdata.chart;

import com.obribex.doctor.ui.entity.healthdata.type.ItemChartLayout;

public class HealthIndexVO extends ItemChartLayout<String> {

    @Override
    public String getName() {
        return "\u63a7\u5236\u5f97\u5206";
    }

    @Override
    public int getMaxValue() {
        return 1000;
    }
}
