/*
 * Renders a titled daily-use section: a nested list from the section's dailyUseItemViewItem and an
 * add icon. Tapping add opens MedicationRAActivity for result with request code 1000, the section
 * position and mUserAge, and no existing medicine. It goes through the fragment when one was
 * given, otherwise through the context.
 */
package com.obribex.doctor.ui.entity.RehabilitationProgram.treatment.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.commons.adapter.EBRecyclerViewAdapter;
import com.obribex.commons.adapter.RecyclerViewItem;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.activity.MedicationRAActivity;
import com.obribex.doctor.ui.entity.RehabilitationProgram.treatment.vo.DailyUserVO;

import java.util.List;

public class DailyUseViewItem extends RecyclerViewItem<DailyUserVO> {

    /**
     * Both fields are reassigned on every bind, so they refer to the section bound last.
     */
    EBRecyclerViewAdapter recyclerViewAdapter;
    ImageView ivAdd;

    private Fragment fragment;
    /**
     * Set by the caller before add is tapped; it is passed to the activity unchanged and defaults
     * to 0.
     */
    public int mUserAge;
    private boolean isFinish;

    public DailyUseViewItem(List<DailyUserVO> list, boolean isFinish) {
        // Uses list.size(), so a null list throws here.
        super(list, list.size());
        this.isFinish = isFinish;
    }

    public DailyUseViewItem(List<DailyUserVO> list, boolean isFinish, Fragment fragment) {
        super(list, list.size());
        this.isFinish = isFinish;
        this.fragment = fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.item_daily_use;
    }

    @Override
    public void bindView(final Context context, View convertView, final DailyUserVO dailyUserVO, final int position, boolean isLoadMore, RecyclerView.Adapter parentAdapter) {
        TextView tvTitle = ViewHolder.get(convertView, R.id.tv_title);
        tvTitle.setText(dailyUserVO.title);
        ivAdd = ViewHolder.get(convertView, R.id.iv_add);
        RecyclerView recyclerView = ViewHolder.get(convertView, R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A new adapter is built per bind, so the nested list always shows the section's current
        // dailyUseItemViewItem.
        recyclerViewAdapter = new EBRecyclerViewAdapter(context);
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerViewAdapter.dealData(dailyUserVO.dailyUseItemViewItem);
        // Hidden but still taking space when the plan is finished.
        ivAdd.setVisibility(isFinish ? View.INVISIBLE : View.VISIBLE);
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the edit link in DailyUseItemViewItem, no MedicineCategoryBean is passed,
                // so the activity starts for a new medicine.
                MedicationRAActivity.startActivityForResult(fragment != null ? fragment : context, position, 1000, mUserAge);
            }
        });
    }

    @Override
    public int getItemType() {
        return 2000;
    }
}
