/*
 * A text health item whose getValue override shows "未完成" for a missing entry. bindView reads
 * through that override and passes the result, with this class's own name and icon, to a
 * HealthTextView.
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

public class WashNose extends ItemTextView<String> {

    @Override
    public int getIcon() {
        return R.drawable.ic_wash_nose;
    }

    @Override
    public String getName() {
        return "洗鼻子";
    }

    @Override
    public void bindView(Context context, View view, BaseHealthData data) {
        ((HealthTextView) view).setData(getValue(), getName(), getIcon());
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_health_textview, parent, false);
    }
    @Override
    public String getValue() {
        // The parent value is read once into a local, so the check and the returned value come
        // from a single call. Null or "" becomes "未完成"; anything else passes through.
        String value=super.getValue();
        return TextUtils.isEmpty(value)?"未完成":value;
    }
}
