/*
 * Shows one dosage instruction of a medicine: the amount joined directly to its unit, and the time
 * it is taken.
 */
package com.obribex.doctor.ui.entity.RehabilitationProgram.treatment.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obribex.commons.adapter.RecyclerViewItem;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.RehabilitationProgram.treatment.vo.DailyUseInstructionVo;

import java.util.List;

public class DailyUseInstructionViewItem extends RecyclerViewItem<DailyUseInstructionVo> {
    public boolean canEdit = false;
    /**
     * Both view fields are reassigned on each bind, so they hold the views of the row bound last.
     */
    TextView tvDosage;
    TextView tvTime;

    public DailyUseInstructionViewItem(List<DailyUseInstructionVo> list) {
        super(list);
    }

    @Override
    public int getLayout() {
        return R.layout.item_daily_use_list_item_item;
    }

    @Override
    public void bindView(Context context, View convertView, DailyUseInstructionVo dailyUseInstructionVo, int position, boolean isLoadMore, RecyclerView.Adapter adapter) {
        tvDosage = ViewHolder.get(convertView, R.id.tv_dosage);
        // Plain string concatenation with no space. For example, a number 2 and a unit "mg" show
        // as "2mg".
        tvDosage.setText(dailyUseInstructionVo.medicineNum + dailyUseInstructionVo.medicineUnit);

        tvTime = ViewHolder.get(convertView, R.id.tv_time);
        // The time text is shown exactly as stored in medicineTokenTime.
        tvTime.setText(dailyUseInstructionVo.medicineTokenTime);
    }

    @Override
    public int getItemType() {
        return 1000;
    }
}
