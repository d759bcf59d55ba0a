package com.obribex.doctor.ui.entity.healthdata.daily;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.doctor.R;
import com.obribex.doctor.ui.component.healthdata.HealthGridView;
import com.obribex.doctor.ui.entity.healthdata.BaseHealthData;
import com.obribex.doctor.ui.entity.healthdata.type.ItemGridView;

/**
 * Grid section for irritant exposure.
 */
public class Incentives extends ItemGridView<String> {

    @Override
    public String getName() {
        return "刺激性因素接触";
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_incentives;
    }

    /**
     * Name and icon come from the data argument, not from this class. The text is the value, or
     * "无" when none is recorded.
     */
    @Override
    public void bindView(Context context, View view, BaseHealthData data) {
        ((HealthGridView) view).setData(TextUtils.isEmpty(getValue()) ? "无" : getValue(), data.getName(), data.getIcon());
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_health_gridview, parent, false);
    }
}
