/*
 * A single text health item. bindView passes the raw value, with this class's own name and icon,
 * to a HealthTextView. Unlike Sleep or Sport, it puts no placeholder in for a null or empty value.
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

public class Digestion extends ItemTextView<String> {


    @Override
    public String getName() {
        return "消化情况";
    }

    /**
     * The only class in this set that overrides getType; it returns the fixed 1001.
     */
    @Override
    public int getType() {
        return 1001;
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_digestion;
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
