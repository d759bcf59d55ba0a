/*
 * Binds a chart row. createView inflates the chart layout, and bindView hands the bound item and
 * this object's name to that ChartLayout. getType tags the row so it gets this kind of view.
 */
package com.obribex.doctor.ui.entity.healthdata.type;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.doctor.R;
import com.obribex.doctor.ui.component.healthdata.ChartLayout;
import com.obribex.doctor.ui.entity.healthdata.BaseHealthData;
import com.obribex.doctor.ui.entity.healthdata.chart.ChartBase;

public class ItemChartLayout<T> extends ChartBase<T> {
    @Override
    public int getType() {
        return ItemType.ChartLayout;
    }

    @Override
    public void bindView(Context context, View view, BaseHealthData item) {
        ((ChartLayout) view).setData(getName(), (ChartBase) item);
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        // With attachToRoot false, the parent only supplies layout params, and the caller must
        // attach the returned view itself.
        return LayoutInflater.from(context).inflate(R.layout.item_chart_layout, parent, false);
    }
}
