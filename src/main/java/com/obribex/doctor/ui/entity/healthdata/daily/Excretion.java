/*
 * A single text health item whose bindView hands the value as stored, together with this class's
 * own name and icon, to a HealthTextView inflated from item_health_textview. No placeholder is put
 * in for a null or empty value, so the view receives whatever getValue returns.
 */
package com.obribex.doctor.ui.entity.healthdata.daily;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.doctor.R;
import com.obribex.doctor.ui.component.healthdata.HealthTextView;
import com.obribex.doctor.ui.entity.healthdata.BaseHealthData;
import com.obribex.doctor.ui.entity.healthdata.type.ItemTextView;

public class Excretion extends ItemTextView<String> {


    @Override
    public String getName() {
        return "大便";
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_excretion;
    }

    @Override
    public void bindView(Context context, View view, BaseHealthData data) {
        ((HealthTextView) view).setData(getValue(), getName(), getIcon());
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_health_textview, parent, false);
    }
}
