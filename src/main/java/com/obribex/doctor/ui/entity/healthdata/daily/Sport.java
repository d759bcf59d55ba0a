/*
 * A single text health item whose getValue override puts "无" in place of a null or empty stored
 * value. bindView reads the value through that override and passes it, with this class's name and
 * icon, to a HealthTextView.
 */
package com.obribex.doctor.ui.entity.healthdata.daily;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.doctor.R;
import com.obribex.doctor.ui.component.healthdata.HealthTextView;
import com.obribex.doctor.ui.entity.healthdata.BaseHealthData;
import com.obribex.doctor.ui.entity.healthdata.type.ItemTextView;

public class Sport extends ItemTextView<String> {


    @Override
    public String getName() {
        return "运动";
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_sport;
    }

    @Override
    public void bindView(Context context, View view, BaseHealthData data) {
        ((HealthTextView) view).setData(getValue(), getName(), getIcon());
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_health_textview, parent, false);
    }

    /**
     * TextUtils.isEmpty is true for null and "", so both become "无". A value of " " is not empty
     * and is shown as is.
     */
    @Override
    public String getValue() {
        return TextUtils.isEmpty(super.getValue())?"无":super.getValue();
    }
}
