/*
 * List row that hosts a nested vertical list holding exactly one emergency-pharmacy item. Binding
 * finds the row's inner RecyclerView, gives it a linear layout and a new adapter, then feeds it a
 * one-element list built from the emergencyPharmacy field. That field therefore has to be assigned
 * before the row is bound.
 */
package com.obribex.doctor.ui.entity.RehabilitationProgram.emergency;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obribex.commons.adapter.EBRecyclerViewAdapter;
import com.obribex.commons.adapter.RecyclerViewItem;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.RehabilitationProgram.emergency.view.EmergencyPharmacyViewItem;

import java.util.ArrayList;
import java.util.List;

public class EmergencyProcessing extends RecyclerViewItem {
    
    /**
     * Assigned by the caller and shown as the only inner item; a null value is added to the list
     * unchanged.
     */
    public EmergencyPharmacyViewItem emergencyPharmacy;
    
    @Override
    public int getItemType() {
        return 3004;
    }
    
    @Override
    public int getLayout() {
        return R.layout.item_emergency_processing;
    }
    
    @Override
    public void bindView(Context context, View convertView, Object t, int position, boolean isLast, RecyclerView.Adapter holder) {
        RecyclerView recyclerView = ViewHolder.get(convertView, R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A new adapter is created on every bind, so a recycled row replaces whatever the previous
        // bind showed.
        EBRecyclerViewAdapter adapter = new EBRecyclerViewAdapter(context);
        recyclerView.setAdapter(adapter);
        List<RecyclerViewItem> items = new ArrayList<>();
        items.add(emergencyPharmacy);
        adapter.dealData(items);
    }
}
