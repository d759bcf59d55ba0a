/*
 * A container row whose nested vertical list shows conditionAnalysisItemViewItem.
 * NextAppointmentTime displays it inside its own inner list once a time is set. Each bind builds a
 * new inner adapter, so the field must be assigned before binding.
 */
package com.obribex.doctor.ui.entity.RehabilitationProgram.consuiting.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obribex.commons.adapter.EBRecyclerViewAdapter;
import com.obribex.commons.adapter.RecyclerViewItem;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.doctor.R;

public class NextRehabilitationGoalsViewItem extends RecyclerViewItem {


    public ConditionAnalysisItemViewItem conditionAnalysisItemViewItem;

    @Override
    public int getLayout() {
        return R.layout.item_next_rehabilitation_goals;
    }

    @Override
    public void bindView(final Context context, View convertView, Object data, int position, boolean isLastRow, final RecyclerView.Adapter adapter) {
        RecyclerView recyclerView = ViewHolder.get(convertView, R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A fresh adapter per bind means no state carries over from a reused view.
        EBRecyclerViewAdapter recyclerViewAdapter = new EBRecyclerViewAdapter(context);
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerViewAdapter.dealData(conditionAnalysisItemViewItem);
    }

    @Override
    public int getItemType() {
        // Type constant kept distinct from the other rows so the adapter does not mix them.
        return 3002;
    }
}
