/*
 * Base for chart-style health items. It keeps a list of ChartData points and a plan form ID, and
 * supplies defaults that subclasses override. The value range defaults to 0 through 1000, getName
 * to null and getIcon to 0, and isSelected returns false for every value.
 */
package com.obribex.doctor.ui.entity.healthdata.chart;

import com.obribex.commons.entity.ChartData;
import com.obribex.doctor.ui.entity.healthdata.BaseHealthData;

import java.util.List;

public abstract class ChartBase<T> extends BaseHealthData<T> {

    public String mDate;

    /**
     * Package-private. setDataList stores the given list itself rather than a copy, so outside
     * changes to that list show here.
     */
    List<ChartData> dataList;

    public int getMinValue() {
        return 0;
    }

    public int getMaxValue() {
        return 1000;
    }

    @Override
    public int getIcon() {
        return 0;
    }

    @Override
    public String getName() {
        return null;
    }

    public List<ChartData> getDataList() {
        return dataList;
    }

    public boolean isSelected(String value) {
        return false;
    }

    public void setDataList(List<ChartData> dataList) {
        this.dataList = dataList;
    }

    String recoveryPlanStreamFormId;

    public String getRecoveryPlanStreamFormId() {
        return recoveryPlanStreamFormId;
    }

    public void setRecoveryPlanStreamFormId(String recoveryPlanStreamFormId) {
        this.recoveryPlanStreamFormId = recoveryPlanStreamFormId;
    }
}
