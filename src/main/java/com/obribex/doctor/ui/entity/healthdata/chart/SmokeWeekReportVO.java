/*
 * Chart row with a fixed title, drawn by ItemChartLayout with inherited range and selection rules.
 */
package com.obribex.doctor.ui.entity.healthdata.chart;

import com.obribex.doctor.ui.entity.healthdata.type.ItemChartLayout;

public class SmokeWeekReportVO extends ItemChartLayout<String> {
    @Override
    public String getName() {
        return "\u5438\u70df\uff08\u6839\u6570\uff09";
    }
}
