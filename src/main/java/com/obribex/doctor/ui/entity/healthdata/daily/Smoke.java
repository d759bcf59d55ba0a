/*
 * A single text health item: bindView passes the value as stored, with this class's own name and
 * icon, to a HealthTextView inflated from item_health_textview. Unlike Sleep or Sport, there is no
 * getValue override, so a null or empty value reaches the view unchanged.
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

public class Smoke extends ItemTextView<String> {

    @Override
    public int getIcon() {
        return R.drawable.ic_somke;
    }

    @Override
    public String getName() {
        return "吸烟";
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
