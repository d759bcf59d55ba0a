/*
 * PEF chart item that holds upper and lower thresholds and an estimated PEF. It inflates
 * item_chart_pef_layout and hands the bound model to ChartPEFLayout for drawing. Its maximum value
 * is 1000, and its type code 1007 separates it from other row kinds.
 */
package com.obribex.doctor.ui.entity.healthdata.chart;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.doctor.R;
import com.obribex.doctor.ui.component.healthdata.ChartPEFLayout;
import com.obribex.doctor.ui.entity.healthdata.BaseHealthData;

public class PefVO extends ChartBase<String>{

    public int pefUpperThreshold;
    public int pefLowerThreshold;
    public int estimatePEF;
    @Override
    public int getMaxValue() {
        return 1000;
    }

    @Override
    public String getName() {
        return "PEF\u503c";
    }

    @Override
    public int getType() {
        return 1007;
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_chart_pef_layout, parent, false);
    }

    /**
     * Passes the model cast to PefVO rather than this, so binding a model that is not a PefVO
     * throws ClassCastException.
     */
    @Override
    public void bindView(Context context, View view, BaseHealthData model) {
         ((ChartPEFLayout)view).setData(getName(), (PefVO)model);
    }

    /**
     * Null or empty strings are never selected; other values are parsed as numbers, so "25" is
     * selected and "19.5" is not. A non-numeric string throws NumberFormatException.
     */
    @Override
    public boolean isSelected(String value) {
        return !TextUtils.isEmpty(value) && Double.valueOf(value) >= 20;
    }
}
