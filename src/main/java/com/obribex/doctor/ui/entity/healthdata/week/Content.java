package com.obribex.doctor.ui.entity.healthdata.week;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.doctor.R;
import com.obribex.doctor.ui.component.healthdata.HealthFeedBack;
import com.obribex.doctor.ui.entity.healthdata.BaseHealthData;
import com.obribex.doctor.ui.entity.healthdata.type.ItemType;

/**
 * The doctor's free-text feedback row. bindView passes the stored value, the enabled flag and a
 * send callback to HealthFeedBack. The callback is held here, so setSendFeedBack must run before
 * binding or null is passed on. Header id 1 places it with Control and Subsequent under the same
 * header name.
 */
public class Content extends BaseHealthData<String> {
    HealthFeedBack.SendFeedBack sendFeedBack;

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getHeaderName() {
        return "医生反馈";
    }

    @Override
    public int getHeaderId() {
        return 1;
    }

    @Override
    public int getIcon() {
        return 0;
    }

    @Override
    public void bindView(final Context context, View view, BaseHealthData item) {
       ((HealthFeedBack) view).setData(getValue(),isEnable(),sendFeedBack);
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.health_data_doctorfeedback, parent, false);
    }

    @Override
    public int getType() {
        return ItemType.DoctorFeedback;
    }

    public HealthFeedBack.SendFeedBack getSendFeedBack() {
        return sendFeedBack;
    }

    public void setSendFeedBack(HealthFeedBack.SendFeedBack sendFeedBack) {
        this.sendFeedBack = sendFeedBack;
    }
}
