/*
 * Renders the treatment plan as a card holding a nested list of up to two sections: daily use,
 * then other drugs. A section that is null is skipped. Each bind creates a new layout manager and
 * adapter and passes the sections to dealData, so the nested list is rebuilt from these two fields
 * every time.
 */
package com.obribex.doctor.ui.entity.RehabilitationProgram.treatment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obribex.commons.adapter.EBRecyclerViewAdapter;
import com.obribex.commons.adapter.RecyclerViewItem;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.RehabilitationProgram.treatment.view.DailyUseViewItem;
import com.obribex.doctor.ui.entity.RehabilitationProgram.treatment.view.OtherDrugsViewItem;

import java.util.ArrayList;
import java.util.List;

public class TreatmentPlanVO extends RecyclerViewItem {

    /**
     * Public fields the caller sets before the card is bound. Either one may be left null to hide
     * that section.
     */
    public DailyUseViewItem dailyUse;
    public OtherDrugsViewItem otherDrugs;


    @Override
    public int getLayout() {
        return R.layout.item_treatment_plan;
    }

    @Override
    public void bindView(Context context, View convertView, Object o, int type, boolean isLoadMore, RecyclerView.Adapter parentAdapter) {
        RecyclerView recyclerView = ViewHolder.get(convertView, R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        EBRecyclerViewAdapter adapter = new EBRecyclerViewAdapter(context);
        recyclerView.setAdapter(adapter);
        List<RecyclerViewItem> datas = new ArrayList<>();
        if (dailyUse != null)
            datas.add(dailyUse);
        if (otherDrugs != null)
            datas.add(otherDrugs);
        adapter.dealData(datas);
    }


    @Override
    public int getItemType() {
        // Item type 3003.
        return 3003;
    }
}
