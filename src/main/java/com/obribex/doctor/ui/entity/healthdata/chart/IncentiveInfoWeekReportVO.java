/*
 * Table-style row that binds into a HealthTableLayout and marks a cell selected when its value
 * equals one fixed string.
 */
package com.obribex.doctor.ui.entity.healthdata.chart;

import android.content.Context;
import android.view.View;

import com.obribex.doctor.ui.component.healthdata.HealthTableLayout;
import com.obribex.doctor.ui.entity.healthdata.BaseHealthData;
import com.obribex.doctor.ui.entity.healthdata.type.ItemTableLayout;

public class IncentiveInfoWeekReportVO extends ItemTableLayout<String> {

    @Override
    public String getName() {
        return "\u523a\u6fc0\u6027\u56e0\u7d20\u63a5\u89e6";
    }

    /**
     * Casts the view and model without checks, so a view that is not a HealthTableLayout or a
     * model that is not a ChartBase throws ClassCastException. The table receives this object's
     * data list, not the model's.
     */
    @Override
    public void bindView(Context context, View view, BaseHealthData model) {
        ((HealthTableLayout) view).setData((ChartBase) model, getDataList());

    }

    /**
     * An exact, case-sensitive match; any other value, including an empty string, is not selected.
     */
    @Override
    public boolean isSelected(String value) {
        return value.equals("\u6709");
    }
}
