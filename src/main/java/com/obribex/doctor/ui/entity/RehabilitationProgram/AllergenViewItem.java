/*
 * A list row with a fixed allergen-avoidance title whose value lists the names of every selected
 * option in incentiveInfos, joined by spaces. The row is disabled when the plan is finished.
 * Otherwise a tap opens RecordSelectActivity for a result with the same option list. The launch
 * goes through the fragment when one was given and through the context otherwise.
 */
package com.obribex.doctor.ui.entity.RehabilitationProgram;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obribex.commons.adapter.RecyclerViewItem;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.commons.entity.OptionBean;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.activity.record.RecordSelectActivity;

import java.util.List;

public class AllergenViewItem extends RecyclerViewItem {
    private boolean isFinish;
    /**
     * Must be assigned before the row is bound, because bindView iterates it on every bind.
     */
    public List<OptionBean> incentiveInfos;
    private Fragment fragment;

    public AllergenViewItem(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public AllergenViewItem(boolean isFinish, Fragment fragment) {
        this.isFinish = isFinish;
        this.fragment = fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.item_pef_check;
    }

    @Override
    public void bindView(final Context context, View convertView, Object data, int position, boolean isLastRow, final RecyclerView.Adapter adapter) {
        TextView tvTitle = ViewHolder.get(convertView, R.id.tv_title);
        TextView tvValue = ViewHolder.get(convertView, R.id.tv_value);
        tvTitle.setText("注意避免过敏源头");

        StringBuffer stringBuffer = new StringBuffer();
        for (OptionBean info:incentiveInfos) {
            // select is a Boolean, so the null check guards the unboxing and only an explicit true
            // counts. For example, options A(true), B(null) and C(false) display as "A ".
            if (info.select!=null&&info.select) {
                stringBuffer.append(info.name+" ");
            }
        }
        tvValue.setText(stringBuffer.toString());
        // Disabling the row keeps a finished plan from reaching the click listener below.
        convertView.setEnabled(!isFinish);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecordSelectActivity.startActivityForResult(fragment!=null?fragment:context, incentiveInfos);
            }
        });
    }

    @Override
    public int getItemType() {
        // Each item class in this package returns its own constant, so the adapter can tell the
        // row kinds apart.
        return 3006;
    }
}
