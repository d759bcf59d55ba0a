/*
 * Section row that nests its own vertical list and fills it with the single
 * dailyManagementItemView item. Each bind installs a new linear layout manager and a new adapter,
 * so the field has to be set before binding, and the inner list is rebuilt from scratch every
 * time.
 */
package com.obribex.doctor.ui.entity.RehabilitationProgram.management;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obribex.commons.adapter.EBRecyclerViewAdapter;
import com.obribex.commons.adapter.RecyclerViewItem;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.RehabilitationProgram.management.view.DailyManagementItemView;

public class DailyManagement extends RecyclerViewItem {
    @Override
    public int getLayout() {
        return R.layout.item_daily_management;
    }

    /**
     * Assigned by the caller and handed to dealData as is; it supplies everything the inner list
     * shows.
     */
    public DailyManagementItemView dailyManagementItemView;

    @Override
    public void bindView(Context context, View convertView, Object t, int position, boolean isLast, RecyclerView.Adapter holder) {

        RecyclerView recyclerView = ViewHolder.get(convertView, R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A new adapter per bind means a recycled section never keeps the inner rows from an
        // earlier bind.
        EBRecyclerViewAdapter adapter = new EBRecyclerViewAdapter(context);
        recyclerView.setAdapter(adapter);

        adapter.dealData(dailyManagementItemView);
    }

    @Override
    public int getItemType() {
        // Type id 3005 differs from the 1000 used by its inner rows and from the 3004 used by the
        // emergency section.
        return 3005;
    }
}
