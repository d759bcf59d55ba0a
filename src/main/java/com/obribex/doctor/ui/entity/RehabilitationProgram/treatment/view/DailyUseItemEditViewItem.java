/*
 * Declares a list item over DailyUseItemVO rows that uses the item_pef_check layout and item type
 * 0. bindView sets no view content, so the rows keep whatever the inflated layout holds.
 */
package com.obribex.doctor.ui.entity.RehabilitationProgram.treatment.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obribex.commons.adapter.RecyclerViewItem;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.RehabilitationProgram.treatment.vo.DailyUseItemVO;

import java.util.List;

public class DailyUseItemEditViewItem extends RecyclerViewItem<DailyUseItemVO> {

    public DailyUseItemEditViewItem(List<DailyUseItemVO> list) {
        super(list);
    }

    @Override
    public int getLayout() {
        return R.layout.item_pef_check;
    }

    @Override
    public void bindView(Context context, View convertView, DailyUseItemVO dailyUseItemVO, int position, boolean isLoadMore, RecyclerView.Adapter adapter) {
    }

    @Override
    public int getItemType() {
        // Type 0, unlike the 1000 returned by the other item classes here that share this layout.
        return 0;
    }
}
