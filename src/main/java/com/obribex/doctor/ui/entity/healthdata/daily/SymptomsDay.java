/*
 * A grid-cell health item whose bindView takes the value from this item but the name and icon from
 * the data argument, not from its own getName and getIcon. The value is passed as stored. Unlike
 * Incentives, there is no placeholder for null or empty.
 */
package com.obribex.doctor.ui.entity.healthdata.daily;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.doctor.R;
import com.obribex.doctor.ui.component.healthdata.HealthGridView;
import com.obribex.doctor.ui.entity.healthdata.BaseHealthData;
import com.obribex.doctor.ui.entity.healthdata.type.ItemGridView;

public class SymptomsDay extends ItemGridView<String> {

    @Override
    public String getName() {
        return "日间哮喘症状";
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_symptoms_day;
    }

    @Override
    public void bindView(Context context, View view, BaseHealthData data) {
        ((HealthGridView) view).setData(getValue(), data.getName(), data.getIcon());
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_health_gridview, parent, false);
    }
}
