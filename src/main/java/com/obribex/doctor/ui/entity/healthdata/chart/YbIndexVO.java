/*
 * Chart row that only sets its title; everything else comes from ItemChartLayout.
 */
package com.obribex.doctor.ui.entity.healthdata.chart;

import com.obribex.doctor.ui.entity.healthdata.type.ItemChartLayout;

public class YbIndexVO extends ItemChartLayout<String> {

    @Override
    public String getName() {
        return "\u533b\u672c\u6307\u6570";
    }
}
