/*
 * Renders one row per TaskAdjustOption: the task name plus a nested three-column grid of that
 * option's details. The nested adapter is stored in the inner RecyclerView's tag, so a recycled
 * row reuses it instead of building a new one.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.obribex.commons.common.adapter.CommonRecyclerArrayAdapter;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.TaskAdjustOption;
import com.obribex.commons.manager.WrapGridLayoutManager;
import com.obribex.doctor.R;

import java.util.ArrayList;

public class AdjustTaskRVAdapter extends CommonRecyclerArrayAdapter<TaskAdjustOption> {

    public AdjustTaskRVAdapter(ArrayList<TaskAdjustOption> datas, Context context) {
        super(datas, context);
    }

    @Override
    protected int inflaterResource(int viewType) {
        return R.layout.item_recycler_view_layout;
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, TaskAdjustOption item, int position) {
        holder.setTextViewText(R.id.title_tv, item.taskName);
        // Rows whose layout lacks recycler_view show only the title.
        RecyclerView recyclerView = (RecyclerView) holder.findTargetView(R.id.recycler_view);
        if (null != recyclerView) {
            // This method only ever sets the tag to a TaskRVAdapter, which keeps the cast valid.
            TaskRVAdapter adapter = (TaskRVAdapter) recyclerView.getTag();
            if (adapter != null) {
                recyclerView.setAdapter(adapter);
                // A reused row receives the details of the item now bound to it.
                adapter.setObject(item.optionDetails);
            } else {
                // The layout manager is installed only when the adapter is created, so each inner
                // list gets it once.
                RecyclerView.LayoutManager layoutManager = new WrapGridLayoutManager(mContext, 3);
                adapter = new TaskRVAdapter(item.optionDetails, mContext);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setTag(adapter);
            }
            recyclerView.setAdapter(adapter);
        }
    }
}
