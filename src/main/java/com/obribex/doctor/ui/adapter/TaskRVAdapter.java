/*
 * Renders task factor options as coloured items of which at most one is selected at a time. Each
 * bind writes the option's name, a background chosen by row position and the option's own selected
 * flag into the row. A tap clears every option's flag, marks the tapped option and then rebinds
 * all rows, so the selection lives in the data flags, not in the views.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.view.View;

import com.obribex.commons.common.adapter.CommonRecyclerArrayAdapter;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.TaskFactorOption;
import com.obribex.doctor.R;

import java.util.Iterator;
import java.util.List;

public class TaskRVAdapter extends CommonRecyclerArrayAdapter<TaskFactorOption> {

    protected final int[] BG_RES = {
            R.drawable.bg_ball_color_0,
            R.drawable.bg_ball_color_1,
            R.drawable.bg_ball_color_2,
            R.drawable.bg_ball_color_3,
            R.drawable.bg_ball_color_4,
            R.drawable.bg_ball_color_5,
            R.drawable.bg_ball_color_6
    };

    public TaskRVAdapter(List<TaskFactorOption> mObject, Context context) {
        super(mObject, context);
    }

    @Override
    protected int inflaterResource(int type) {
        return R.layout.item_check_task_layout;
    }


    private void resetCheckStatus() {
        for (TaskFactorOption factor : mObject) {
            factor.selected = false;
        }
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, TaskFactorOption data, int position) {
        holder.setTextViewText(R.id.item_inducing_factor_tv, data.optionName);
        // The tag holds the bound option, so the click handler reads this row's current item even
        // after the view is recycled for another position.
        holder.setTag(R.id.item_inducing_factor_iv, data);
        // Backgrounds cycle through BG_RES by position, so any list length works: position 9 gets
        // 9 % 7 = 2, which is bg_ball_color_2.
        holder.setImageViewBackgroundRes(R.id.item_inducing_factor_iv, BG_RES[position % BG_RES.length]);
        if (data.selected) {
            holder.setImageViewSelected(R.id.item_inducing_factor_iv, true);
        } else {
            holder.setImageViewSelected(R.id.item_inducing_factor_iv, false);
        }
        holder.setOnClickListener(R.id.item_inducing_factor_iv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetCheckStatus();
                // The view still shows the selected state from the last bind, taken before the
                // reset. So tapping an option that is already selected leaves every option
                // cleared, which toggles it off.
                if (!v.isSelected()) {
                    TaskFactorOption selected = (TaskFactorOption) v.getTag();
                    if (selected != null) {
                        selected.selected = true;
                    }
                }
                notifyDataSetChanged();
            }
        });

    }
}
