/*
 * A grid-cell health item that shows its value, with its own name and icon, in a HealthGridView.
 * getValue is overridden so that a null or empty stored value comes out as "未填写", and bindView
 * reads through that override.
 */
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

public class Step extends ItemGridView<String> {

    @Override
    public int getIcon() {
        return R.drawable.ic_step;

    }

    @Override
    public String getName() {
        return "走路";
    }

    @Override
    public void bindView(Context context, View view, BaseHealthData data) {
        ((HealthGridView) view).setData(getValue(), getName(), getIcon());
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_health_gridview, parent, false);
    }


    /**
     * For example, a stored "" or null yields "未填写", while "0" is not empty and is shown as "0".
     */
    @Override
    public String getValue() {
        return TextUtils.isEmpty(super.getValue())?"未填写":super.getValue();
    }
}
