/*
 * Binds a table row. createView inflates the table layout, and bindView passes that
 * HealthTableLayout the bound item together with this object's data list. getType reports the
 * table code so the row gets this view.
 */
package com.obribex.doctor.ui.entity.healthdata.type;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.doctor.R;
import com.obribex.doctor.ui.component.healthdata.HealthTableLayout;
import com.obribex.doctor.ui.entity.healthdata.BaseHealthData;
import com.obribex.doctor.ui.entity.healthdata.chart.ChartBase;

public class ItemTableLayout<T> extends ChartBase<T>{
    /**
     * The view must be a HealthTableLayout and the item a ChartBase, or the casts throw. The rows
     * come from this object's getDataList, so set them before binding.
     */
    @Override
    public void bindView(Context context, View view, BaseHealthData item) {
        ((HealthTableLayout) view).setData((ChartBase) item, getDataList());
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        // The parent is used only for layout params, and the caller attaches the view.
        return LayoutInflater.from(context).inflate(R.layout.item_health_tablelayout, parent, false);
    }

    @Override
    public int getType() {
        return ItemType.TableLayout;
    }
}
