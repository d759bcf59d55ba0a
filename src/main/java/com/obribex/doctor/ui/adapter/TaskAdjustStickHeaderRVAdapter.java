/*
 * Shows task adjustment options in a RecyclerView with sticky headers: one header per task and
 * rows of up to three selectable factor balls. setObject keeps the caller's list and hands the
 * base class a flattened copy in which each task is split into rows of three. All rows of a task
 * share one header id. The rows hold the same TaskFactorOption objects as the original list, so
 * selection flags set here can be read back through getTaskAdjustOptions. Selecting a factor
 * clears the other factors of its task first.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.common.adapter.CommonRecyclerArrayAdapter;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.TaskAdjustOption;
import com.obribex.commons.entity.TaskFactorOption;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersAdapter;
import com.obribex.doctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务微调adapter
 */
public class TaskAdjustStickHeaderRVAdapter extends CommonRecyclerArrayAdapter<TaskAdjustOption>
        implements StickyRecyclerHeadersAdapter<RVViewHolder> {


    /**
     * Ball backgrounds cycle through these seven drawables by position*3+slot, so neighbouring
     * balls differ; for example, row 2 slot 1 uses index 7 % 7 = 0.
     */
    protected final int[] BG_RES = new int[]{R.drawable.bg_ball_color_0, R.drawable.bg_ball_color_1,
            R.drawable.bg_ball_color_2, R.drawable.bg_ball_color_3, R.drawable.bg_ball_color_4,
            R.drawable.bg_ball_color_5, R.drawable.bg_ball_color_6};

    /**
     * Image and label ids of the three slots, interleaved: slot i uses index 2i for its image and
     * 2i+1 for its text.
     */
    private final int[] mResources = new int[]{
            R.id.item_inducing_factor_iv0, R.id.item_inducing_factor_tv0,
            R.id.item_inducing_factor_iv1, R.id.item_inducing_factor_tv1,
            R.id.item_inducing_factor_iv2, R.id.item_inducing_factor_tv2};
    /**
     * The unflattened list from the caller; resetSelected searches it to find the task that owns a
     * factor.
     */
    private List<TaskAdjustOption> mTaskAdjustOptions;

    public List<TaskAdjustOption> getTaskAdjustOptions() {
        return mTaskAdjustOptions;
    }

    public TaskAdjustStickHeaderRVAdapter(Context context) {
        super(context);
    }

    @Override
    public void setObject(List<TaskAdjustOption> objects) {
        this.mTaskAdjustOptions = objects;
        // A null or empty list makes flat return null, which is passed to the base class as it is.
        super.setObject(flat(objects));
    }

    @Override
    protected int inflaterResource(int viewType) {
        return R.layout.item_task_adjust_selecte_layout;
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, TaskAdjustOption object, int position) {
        // Binding goes through the position-based method below, which fetches the row itself.
        onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(RVViewHolder holder, int position) {
        // All three slots start hidden, so a recycled holder shows no slot left over from a fuller
        // row.
        for (int i = 0; i < 3; ++i) {
            holder.setViewVisible(mResources[i * 2], View.INVISIBLE);
            holder.setViewVisible(mResources[i * 2 + 1], View.INVISIBLE);
        }

        TaskAdjustOption mTaskAdjustOption = getItemObject(position);
        if (mTaskAdjustOption == null) {
            return;
        }

        List<TaskFactorOption> factorOptionList = mTaskAdjustOption.optionDetails;
        if (factorOptionList == null) {
            return;
        }

        // flat puts at most three factors in each row, which keeps i*2+1 within mResources.
        for (int i = 0; i < factorOptionList.size(); ++i) {
            final TaskFactorOption taskFactorOption = factorOptionList.get(i);
            holder.setViewVisible(mResources[i * 2], View.VISIBLE);
            holder.setViewVisible(mResources[i * 2 + 1], View.VISIBLE);
            holder.setViewSelected(mResources[i * 2], taskFactorOption.selected);
            holder.setTextViewText(mResources[i * 2 + 1], taskFactorOption.optionName != null ? taskFactorOption.optionName : "");
            holder.setImageViewBackgroundRes(mResources[i * 2], BG_RES[(position * 3 + i) % BG_RES.length]);
            // The factor is stored as the ball's tag so the click handler can update its flag.
            holder.setTag(mResources[i * 2], taskFactorOption);

            holder.setOnClickListener(mResources[i * 2], new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TaskFactorOption tag = (TaskFactorOption) v.getTag();
                    // Tapping a selected ball only clears it. Tapping an unselected one goes
                    // through resetSelected, which clears the rest of its task and redraws the
                    // list.
                    if (v.isSelected()) {
                        v.setSelected(false);
                        tag.selected = false;
                    } else {

                        resetSelected(taskFactorOption);
                    }
                }
            });
        }
    }

    @Override
    public long getHeaderId(int position) {
        TaskAdjustOption mTaskAdjustOption = getItemObject(position);
        // Rows built from one task share the header id that flat assigned, so they sit under one
        // sticky header; a row without one uses its position.
        return mTaskAdjustOption != null && mTaskAdjustOption.headerId != null ? mTaskAdjustOption.headerId : position;
    }

    @Override
    public RVViewHolder onCreateHeaderViewHolder(ViewGroup parent, long headerId) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_title_layout, parent, false);
        return new RVViewHolder(v);
    }

    @Override
    public void onBindHeaderViewHolder(RVViewHolder holder, int position) {
        TaskAdjustOption mTaskAdjustOption = getItemObject(position);
        if (mTaskAdjustOption != null) {
            String taskName = mTaskAdjustOption.taskName != null ? mTaskAdjustOption.taskName : "";
            holder.setTextViewText(R.id.title_tv, taskName);
        }
    }

    @Override
    public RVViewHolder getView(ViewGroup parent, int type) {
        return null;
    }

    /**
     * Splits each task into ceil(n/3) rows; for example, 7 factors give (7+2)/3 = 3 rows holding
     * 3, 3 and 1. Tasks with null details are skipped without using up a header index. The
     * sublists are copied into new lists, but the factor objects are shared.
     */
    private List<TaskAdjustOption> flat(List<TaskAdjustOption> taskAdjustOptions) {
        if (taskAdjustOptions == null || taskAdjustOptions.size() == 0) {
            return null;
        }
        List<TaskAdjustOption> mData = new ArrayList<>();
        int index = 0;
        for (TaskAdjustOption option : taskAdjustOptions) {
            if (option.optionDetails == null) continue;

            int pageAble = (option.optionDetails.size() + 2) / 3;
            for (int i = 0; i < pageAble; ++i) {
                TaskAdjustOption taskAdjustOption = new TaskAdjustOption();
                taskAdjustOption.taskId = option.taskId;
                taskAdjustOption.headerId = index;
                taskAdjustOption.taskName = option.taskName;
                ArrayList<TaskFactorOption> taskFactorOptions = new ArrayList<>();
                taskFactorOptions.addAll(option.optionDetails.subList(i * 3,
                        Math.min((i + 1) * 3, option.optionDetails.size())));
                taskAdjustOption.optionDetails = taskFactorOptions;

                mData.add(taskAdjustOption);
            }
            ++index;
        }
        return mData;
    }

    private void resetSelected(TaskFactorOption taskFactorOption) {
        // Matching is by identity, not equals, so it finds the task that holds this exact object.
        if (taskFactorOption == null || mTaskAdjustOptions == null || mTaskAdjustOptions.size() <= 0) {
            return;
        }
        for (TaskAdjustOption option : mTaskAdjustOptions) {
            if (option.optionDetails == null || option.optionDetails.size() <= 0) {
                continue;
            }
            boolean isSelected = false;
            for (TaskFactorOption factor : option.optionDetails) {
                if (factor == taskFactorOption) {
                    isSelected = true;
                    break;
                }
            }

            if (isSelected) {
                for (TaskFactorOption f2 : option.optionDetails) {
                    f2.selected = false;
                }
            }
        }

        // Set after the clearing loop so that the chosen factor stays selected, and the list is
        // redrawn to show the change.
        taskFactorOption.selected = true;
        notifyDataSetChanged();
    }
}
