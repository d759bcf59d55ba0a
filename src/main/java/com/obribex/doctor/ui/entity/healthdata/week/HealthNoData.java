package com.obribex.doctor.ui.entity.healthdata.week;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.common.healthdata.HealthNoDataLayout;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.healthdata.BaseHealthData;
import com.obribex.doctor.ui.entity.healthdata.type.ItemType;

/**
 * A placeholder row for when there is nothing to show. It extends the raw BaseHealthData type and
 * passes a height and an error type to HealthNoDataLayout. Both are plain ints that stay 0 until
 * set.
 */
public class HealthNoData extends BaseHealthData {
    int height;
    int type;
    @Override
    public String getName() {
        return null;
    }

    @Override
    public int getIcon() {
        return 0;
    }

    @Override
    public void bindView(Context context, View view, BaseHealthData item) {
        // Any other view type is skipped, so binding it to a wrong view does nothing.
        if(view instanceof HealthNoDataLayout){
            ((HealthNoDataLayout) view).setData(height,type);
        }
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.health_no_data, parent, false);
    }

    @Override
    public int getType() {
        return ItemType.NoData;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Stored in the field that bindView passes as the layout's type argument.
     */
    public void setErrorType(int errorType){
        type = errorType;
    }
}
