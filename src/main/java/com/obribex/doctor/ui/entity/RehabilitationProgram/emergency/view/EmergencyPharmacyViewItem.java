/*
 * Row for one emergency medication group. It shows the group's title and explanation, lets the
 * user tap to pick drugs, and nests a second list for the group's drug rows. A tap opens
 * OtherDrugsSelectActivity for a result with request code 1003, the row position and the group's
 * medicines. The picker is started from the fragment when one was given and from the context
 * otherwise. The isFinish flag, fixed at construction, turns the tap area off.
 */
package com.obribex.doctor.ui.entity.RehabilitationProgram.emergency.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.adapter.EBRecyclerViewAdapter;
import com.obribex.commons.adapter.RecyclerViewItem;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.commons.util.ToastUtil;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.activity.OtherDrugsSelectActivity;
import com.obribex.doctor.ui.entity.RehabilitationProgram.emergency.vo.EmergencyPharmacyVO;

import java.util.List;

public class EmergencyPharmacyViewItem extends RecyclerViewItem<EmergencyPharmacyVO> {
    /**
     * Stays null when the two-argument constructor is used; the tap then starts the picker from
     * the context instead.
     */
    private Fragment fragment;

    public EmergencyPharmacyViewItem(List<EmergencyPharmacyVO> datas, boolean isFinish,Fragment fragment) {
        super(datas);
        this.isFinish = isFinish;
        this.fragment = fragment;
    }

    public EmergencyPharmacyViewItem(List<EmergencyPharmacyVO> datas, boolean isFinish) {
        super(datas);
        this.isFinish = isFinish;
    }
    /**
     * When true the row is read-only: the tap area is disabled, so the picker cannot be opened.
     */
    private boolean isFinish;
    
    @Override
    public int getItemType() {
        return 1000;
    }
    
    @Override
    public int getLayout() {
        return R.layout.item_emergency_pharmacy_item;
    }
    
    @Override
    public void bindView(final Context context, View convertView, final EmergencyPharmacyVO t, final int position, boolean isLast, RecyclerView.Adapter holder) {
        TextView title = ViewHolder.get(convertView, R.id.tv_title);
        title.setText(t.title);
        
        TextView explain = ViewHolder.get(convertView, R.id.tv_explain);
        explain.setText(t.explain);
    
        RelativeLayout relativeLayout = ViewHolder.get(convertView, R.id.relativeLayout);
    
        // Set on every bind because views are recycled; a disabled view does not deliver its click
        // to the listener below.
        relativeLayout.setEnabled(!isFinish);
    
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only when the group has candidate medicines; a null or empty
                // list shows a short toast instead.
                if (t.medicines!=null&&!t.medicines.isEmpty()){
                    OtherDrugsSelectActivity.startActivityForResult(fragment != null ? fragment : context, t.title, 1003, position, t.medicines);
                }else {
                    ToastUtil.toastShortShow(context, "没有可选的药物");
                }
            }
        });
        
        RecyclerView recyclerView = ViewHolder.get(convertView, R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        EBRecyclerViewAdapter adapter = new EBRecyclerViewAdapter(context);
        recyclerView.setAdapter(adapter);
        // The nested list gets a new layout manager and adapter on every bind and is filled from
        // the group's prebuilt emergencyPharmacyItemViewItem row.
        adapter.dealData(t.emergencyPharmacyItemViewItem);
        
    }
}
