/*
 * Row for one medicine in an emergency pharmacy list, showing its name and dosage text and
 * choosing which divider to draw. The constructor hands the data list to the base class, and
 * bindView fills a single row from a single entry, using isLast to pick the divider.
 */
package com.obribex.doctor.ui.entity.RehabilitationProgram.emergency.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obribex.commons.adapter.RecyclerViewItem;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.RehabilitationProgram.emergency.vo.EmergencyPharmacyItemVO;

import java.util.List;

public class EmergencyPharmacyItemViewItem extends RecyclerViewItem<EmergencyPharmacyItemVO> {

    public EmergencyPharmacyItemViewItem(List<EmergencyPharmacyItemVO> datas) {
        super(datas);
    }
    
    @Override
    public int getItemType() {
        return 1000;
    }
    
    @Override
    public int getLayout() {
        return R.layout.item_other_drugs_list_item_item;
    }
    
    @Override
    public void bindView(final Context context, View convertView, final EmergencyPharmacyItemVO t, final int position, boolean isLast, RecyclerView.Adapter holder) {
        TextView dosage = ViewHolder.get(convertView, R.id.tv_dosage);
        // Texts come straight from the entry; a null name or dosage leaves the TextView empty.
        dosage.setText(t.dosage);
    
        TextView name = ViewHolder.get(convertView, R.id.tv_name);
        name.setText(t.name);
        // The last row hides the thin line and shows the cutting line that closes the group, while
        // every other row does the reverse. Both branches set both views because a recycled view
        // may still carry the visibility from an earlier position.
        if (isLast) {
            ViewHolder.get(convertView, R.id.line).setVisibility(View.GONE);
            ViewHolder.get(convertView, R.id.cuttingLine).setVisibility(View.VISIBLE);
        } else {
            ViewHolder.get(convertView, R.id.line).setVisibility(View.VISIBLE);
            ViewHolder.get(convertView, R.id.cuttingLine).setVisibility(View.GONE);
        }
        
    }
    
}
