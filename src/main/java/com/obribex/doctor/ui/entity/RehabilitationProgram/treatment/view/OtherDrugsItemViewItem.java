/*
 * Shows one row per AbnormalDrug in an other-drugs list, with a delete icon. In exercise-medicines
 * mode the instruction is shown in the name field and the dosage field is hidden. Otherwise the
 * name and the instruction are shown separately. Delete clears the drug's selected flag, removes
 * it from this item's list and refreshes the adapter.
 */
package com.obribex.doctor.ui.entity.RehabilitationProgram.treatment.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.commons.adapter.RecyclerViewItem;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.RehabilitationProgram.AbnormalDrug;

import java.util.List;

public class OtherDrugsItemViewItem extends RecyclerViewItem<AbnormalDrug> {
    ImageView ivDelete;
    TextView tvName;
    TextView tvDosage;
    private boolean isFinish;
    /**
     * False unless the three-argument constructor sets it. It selects which text goes into
     * tv_name.
     */
    private boolean isBeforeMuchExerciseMedicines = false;

    public OtherDrugsItemViewItem(List<AbnormalDrug> list, boolean isFinish) {
        super(list);
        this.isFinish = isFinish;
    }

    public OtherDrugsItemViewItem(List<AbnormalDrug> list, boolean isFinish, boolean isBeforeMuchExerciseMedicines) {
        super(list);
        this.isFinish = isFinish;
        this.isBeforeMuchExerciseMedicines = isBeforeMuchExerciseMedicines;
    }

    @Override
    public int getLayout() {
        return R.layout.item_other_drugs_list_item_item;

    }

    @Override
    public void bindView(Context context, View convertView, final AbnormalDrug abnormalDrug, final int position, boolean isLoadMore, final RecyclerView.Adapter adapter) {
        // In this mode tv_name carries the instruction text, not medicineName.
        if (isBeforeMuchExerciseMedicines) {
            tvDosage = ViewHolder.get(convertView, R.id.tv_dosage);
            tvDosage.setVisibility(View.GONE);
            tvName = ViewHolder.get(convertView, R.id.tv_name);
            tvName.setText(abnormalDrug.instruction);
        } else {
            tvDosage = ViewHolder.get(convertView, R.id.tv_dosage);
            tvDosage.setText(abnormalDrug.instruction);
            tvName = ViewHolder.get(convertView, R.id.tv_name);
            tvName.setText(abnormalDrug.medicineName);
        }
        ivDelete = ViewHolder.get(convertView, R.id.iv_delete);
        // Hidden but still taking space when the plan is finished, so finished lists cannot be
        // changed here.
        ivDelete.setVisibility(isFinish ? View.INVISIBLE : View.VISIBLE);
        // Exactly one of line and cuttingLine is visible, chosen by the flag.
        if (isLoadMore) {
            ViewHolder.get(convertView, R.id.line).setVisibility(View.GONE);
            ViewHolder.get(convertView, R.id.cuttingLine).setVisibility(View.VISIBLE);
        } else {
            ViewHolder.get(convertView, R.id.line).setVisibility(View.VISIBLE);
            ViewHolder.get(convertView, R.id.cuttingLine).setVisibility(View.GONE);
        }
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is cleared on the AbnormalDrug object itself, so any other list holding
                // that same object sees it as deselected.
                abnormalDrug.selected = false;
                // position is the one captured at bind time. The notifyDataSetChanged that follows
                // rebinds the rows, so the remaining listeners pick up their new positions.
                remove(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemType() {
        return 1000;
    }
}
