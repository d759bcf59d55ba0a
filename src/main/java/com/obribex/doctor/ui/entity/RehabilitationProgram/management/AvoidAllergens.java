/*
 * Fixed row on the shared check layout; every bind titles it with the allergen-avoidance text.
 */
package com.obribex.doctor.ui.entity.RehabilitationProgram.management;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obribex.commons.adapter.RecyclerViewItem;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.doctor.R;

public class AvoidAllergens extends RecyclerViewItem {
    @Override
    public int getLayout() {
        return R.layout.item_pef_check;
    }

    /**
     * These hold the views from the most recent bind, so after recycling they refer to whichever
     * view was bound last.
     */
    TextView tvName;
    TextView tvValue;
    public String value;
    @Override
    public void bindView(Context context, View convertView, Object t, int position, boolean isLast, RecyclerView.Adapter holder) {
        tvName = ViewHolder.get(convertView, R.id.tv_title);
        tvValue = ViewHolder.get(convertView, R.id.tv_value);
        // The title is a fixed string, so every instance shows the same heading whatever data is
        // passed in.
        tvName.setText("注意避免过敏源头");
    }
    @Override
    public int getItemType() {
        // Shares type id 1000 with the other rows built on this layout.
        return 1000;
    }
}
