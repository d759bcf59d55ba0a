/*
 * Renders each daily-use medicine as a row. A row has the name with a frequency note, a nested
 * list of its dosage instructions, and an edit link. Tapping edit turns the row back into a
 * MedicineCategoryBean. It then opens MedicationRAActivity for result with request code 1000 and
 * the row position, so the result can be matched to this row. If a fragment was supplied the
 * launch goes through it, so the result returns to that fragment, not to the activity.
 * getMedicationAdjustments builds the same bean for every row, for callers that collect the whole
 * plan.
 */
package com.obribex.doctor.ui.entity.RehabilitationProgram.treatment.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obribex.commons.adapter.EBRecyclerViewAdapter;
import com.obribex.commons.adapter.RecyclerViewItem;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.commons.entity.MedicineBean;
import com.obribex.commons.entity.MedicineCategoryBean;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.activity.MedicationRAActivity;
import com.obribex.doctor.ui.entity.RehabilitationProgram.treatment.vo.DailyUseInstructionVo;
import com.obribex.doctor.ui.entity.RehabilitationProgram.treatment.vo.DailyUseItemVO;

import java.util.ArrayList;
import java.util.List;

public class DailyUseItemViewItem extends RecyclerViewItem<DailyUseItemVO> {

    /**
     * Null when the two-argument constructor is used; the edit link then launches from the
     * context.
     */
    private Fragment fragment;
    /**
     * Public and not set by either constructor. It must be set before edit is tapped, or it is
     * forwarded to the activity as 0.
     */
    public int userAge;
    private boolean isFinish;

    public DailyUseItemViewItem(List<DailyUseItemVO> list, boolean isFinish) {
        super(list);
        this.isFinish = isFinish;
    }

    public DailyUseItemViewItem(List<DailyUseItemVO> list, boolean isFinish, Fragment fragment) {
        super(list);
        this.isFinish = isFinish;
        this.fragment = fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.item_daily_use_list_item;
    }

    @Override
    public void bindView(final Context context, View convertView, final DailyUseItemVO dailyUseItemVO, final int position, boolean isLoadMore, RecyclerView.Adapter adapter) {
        TextView tvName = ViewHolder.get(convertView, R.id.tv_name);
        // frequencyType 1 means every day. Type 2 shows the gap from stopDayNum. Type 3 shows take
        // tokenDayNum days, stop stopDayNum days: for example 5 and 2 give name + "（吃5天停2天）". Any
        // other value sets no text, leaving the label as it was.
        switch (dailyUseItemVO.frequencyType) {
            case 1:
                tvName.setText(dailyUseItemVO.medicineName + "（每天）");
                break;
            case 2:
                tvName.setText(dailyUseItemVO.medicineName + "（隔" + dailyUseItemVO.stopDayNum + "天）");
                break;
            case 3:
                tvName.setText(dailyUseItemVO.medicineName + "（吃" + dailyUseItemVO.tokenDayNum + "天停" + dailyUseItemVO.stopDayNum + "天）");
                break;
        }
        // The flag chooses which divider shows. When it is set cuttingLine is shown and line
        // hidden, otherwise the reverse, so exactly one is visible.
        if (isLoadMore) {
            ViewHolder.get(convertView, R.id.line).setVisibility(View.GONE);
            ViewHolder.get(convertView, R.id.cuttingLine).setVisibility(View.VISIBLE);
        } else {
            ViewHolder.get(convertView, R.id.line).setVisibility(View.VISIBLE);
            ViewHolder.get(convertView, R.id.cuttingLine).setVisibility(View.GONE);
        }
        // Each bind builds a new adapter and hands it the row's own instruction list item, so the
        // nested list matches the current VO.
        RecyclerView recyclerView = ViewHolder.get(convertView, R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        EBRecyclerViewAdapter recyclerViewAdapter = new EBRecyclerViewAdapter(context);
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerViewAdapter.dealData(dailyUseItemVO.dailyUseInstructionViewItem);

        TextView tvEdit = ViewHolder.get(convertView, R.id.tv_edit);
        // INVISIBLE rather than GONE, so the link keeps its space in the layout when the plan is
        // finished.
        tvEdit.setVisibility(isFinish ? View.INVISIBLE : View.VISIBLE);
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean is built when the link is tapped, so it reflects the row's instructions
                // at that moment.
                MedicationRAActivity.startActivityForResult(fragment != null ? fragment : context, position, 1000, getMedicationAdjustment(dailyUseItemVO), userAge);
            }
        });
    }

    @Override
    public int getItemType() {
        return 1000;
    }

    /**
     * One bean per row, in getList() order.
     */
    public List<MedicineCategoryBean> getMedicationAdjustments() {
        List<MedicineCategoryBean> list = new ArrayList<>();
        for (DailyUseItemVO dailyUseItemVO : getList()) {
            list.add(getMedicationAdjustment(dailyUseItemVO));
        }
        return list;
    }

    /**
     * Builds a new MedicineBean for each instruction, in list order, copying time, amount and
     * unit. It then copies the frequency fields, name and medicineInfoId from the row. This is the
     * shape MedicationRAActivity receives for editing.
     */
    public MedicineCategoryBean getMedicationAdjustment(DailyUseItemVO dailyUseItemVO) {
        MedicineCategoryBean bean = new MedicineCategoryBean();
        List<MedicineBean> medicineList = new ArrayList<>();
        for (DailyUseInstructionVo instructionVo : dailyUseItemVO.dailyUseInstructionViewItem.getList()) {
            MedicineBean medicine = new MedicineBean();
            medicine.medicineTokenTime = instructionVo.medicineTokenTime;
            medicine.medicineNum = instructionVo.medicineNum;
            medicine.medicineUnit = instructionVo.medicineUnit;
            medicineList.add(medicine);
        }
        bean.frequencyType = dailyUseItemVO.frequencyType;
        bean.medicineName = dailyUseItemVO.medicineName;
        bean.stopDayNum = dailyUseItemVO.stopDayNum;
        bean.tokenDayNum = dailyUseItemVO.tokenDayNum;
        bean.medicineInfoId = dailyUseItemVO.medicineInfoId;
        bean.medicineList = medicineList;
        return bean;
    }
}
