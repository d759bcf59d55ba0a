/*
 * A container row whose nested vertical list shows conditionAnalysisItemViewItem. Each bind builds
 * a new inner adapter and hands it that item. The field must therefore be set before the row is
 * bound, and swapping it takes effect only on the next bind.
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

public class ConditionAnalysisViewItem extends RecyclerViewItem {


    public ConditionAnalysisItemViewItem conditionAnalysisItemViewItem;

    @Override
    public int getLayout() {
        return R.layout.item_condition_analysis;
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
        return 3000;
    }
}
