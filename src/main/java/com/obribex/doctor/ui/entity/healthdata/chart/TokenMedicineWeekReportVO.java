/*
 * Table row with a fixed title that marks a cell selected only when its value matches one fixed
 * string exactly.
 */
package com.obribex.doctor.ui.entity.healthdata.chart;

import com.obribex.doctor.ui.entity.healthdata.type.ItemTableLayout;

public class TokenMedicineWeekReportVO extends ItemTableLayout<String> {

    @Override
    public String getName() {
        return "\u7528\u836f\u60c5\u51b5";
    }

    /**
     * A null value throws NullPointerException here, because equals is called on the value.
     */
    @Override
    public boolean isSelected(String value) {
        return value.equals("\u5f02\u5e38");
    }
}
