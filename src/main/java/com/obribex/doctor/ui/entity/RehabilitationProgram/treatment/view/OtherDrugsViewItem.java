/*
 * Renders a titled other-drugs section using the same item_daily_use layout as the daily-use
 * section. It shows a nested list from otherDrugsItem and an add icon. Tapping add opens
 * OtherDrugsSelectActivity for result with request code 1001. The launch passes the title, section
 * position, candidate medicines and the isBeforeMuchExerciseMedicines flag. When there are no
 * candidates, a toast is shown instead.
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
import com.obribex.commons.util.ToastUtil;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.activity.OtherDrugsSelectActivity;
import com.obribex.doctor.ui.entity.RehabilitationProgram.treatment.vo.OtherDrugsVO;

import java.util.List;

public class OtherDrugsViewItem extends RecyclerViewItem<OtherDrugsVO> {

    ImageView ivAdd;
    /**
     * Null when the two-argument constructor is used; the add icon then launches from the context.
     */
    private Fragment fragment;
    private boolean isFinish;

    public OtherDrugsViewItem(List<OtherDrugsVO> list, boolean isFinish) {
        super(list);
        this.isFinish = isFinish;
    }

    public OtherDrugsViewItem(List<OtherDrugsVO> list, boolean isFinish, Fragment fragment) {
        super(list);
        this.isFinish = isFinish;
        this.fragment = fragment;
    }

    @Override
    public int getLayout() {
        // Shares this layout with DailyUseViewItem, so it needs the same tv_title, iv_add and
        // recyclerView ids.
        return R.layout.item_daily_use;
    }

    @Override
    public void bindView(final Context context, View convertView, final OtherDrugsVO otherDrugsVO, final int position, boolean isLoadMore, RecyclerView.Adapter parentAdapter) {
        ivAdd = ViewHolder.get(convertView, R.id.iv_add);
        TextView tvTitle = ViewHolder.get(convertView, R.id.tv_title);
        tvTitle.setText(otherDrugsVO.title);
        RecyclerView recyclerView = ViewHolder.get(convertView, R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A new adapter per bind, so the nested list reflects otherDrugsItem as it is now,
        // including rows removed by delete.
        EBRecyclerViewAdapter adapter = new EBRecyclerViewAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.dealData(otherDrugsVO.otherDrugsItem);
        ivAdd.setVisibility(isFinish ? View.INVISIBLE : View.VISIBLE);
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty medicines list stops the launch and shows a short toast, so the
                // selection screen never opens with nothing to choose.
                if (otherDrugsVO.medicines == null || otherDrugsVO.medicines.isEmpty()) {
                    ToastUtil.toastShortShow(context, "没有可选的药物");
                    return;
                }
                // The launch passes the section position, so the result can be matched to this
                // section.
                OtherDrugsSelectActivity.startActivityForResult(fragment != null ? fragment : context, otherDrugsVO.title, 1001, position, otherDrugsVO.medicines, otherDrugsVO.isBeforeMuchExerciseMedicines);
            }
        });
    }

    @Override
    public int getItemType() {
        return 1000;
    }
}
