package com.obribex.doctor.ui.entity.healthdata.week;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.entity.ChartData;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.component.healthdata.HealthTextView;
import com.obribex.doctor.ui.entity.healthdata.BaseHealthData;
import com.obribex.doctor.ui.entity.healthdata.type.ItemTextView;

import java.util.List;

/**
 * A weekly count row whose label and icon come from subclasses. It holds a nullable count and a
 * chart data list that bindView does not read. Header id 0 groups these rows under one section,
 * apart from the doctor-feedback rows that use id 1.
 */
public class BaseWeekData extends ItemTextView<String> {
    Integer num;
    List<ChartData> dataList;

    @Override
    public String getName() {
        return "";
    }

    @Override
    public int getIcon() {
        return 0;
    }


    @Override
    public void bindView(Context context, View view, BaseHealthData item) {
        // A count of 3 shows "3次". A null, zero or negative count shows "无" instead.
        String value =num!=null&&num>0?num+"次":"无";
        ((HealthTextView) view).setData(value, getName(),getIcon());
    }


    @Override
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_health_textview, parent, false);
    }


    @Override
    public String getHeaderName() {
        return "症状统计";
    }

    @Override
    public int getHeaderId() {
        return 0;
    }

    public List<ChartData> getDataList() {
        return dataList;
    }

    public void setDataList(List<ChartData> dataList) {
        this.dataList = dataList;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }
}
