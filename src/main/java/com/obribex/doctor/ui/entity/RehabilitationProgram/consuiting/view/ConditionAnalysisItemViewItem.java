/*
 * Rows for a list of ConditionAnalysisItemVO, each showing a name and a value colored by the item.
 * Tapping an enabled row opens an ActionSheet of the item's option strings. Picking one writes
 * that string to value and offset plus index to code. It then notifies the adapter so the row is
 * rebound with the new value and color.
 */
package com.obribex.doctor.ui.entity.RehabilitationProgram.consuiting.view;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obribex.commons.adapter.RecyclerViewItem;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.RehabilitationProgram.consuiting.vo.ConditionAnalysisItemVO;
import com.obribex.doctor.ui.widget.ActionSheet;

import java.util.List;

public class ConditionAnalysisItemViewItem extends RecyclerViewItem<ConditionAnalysisItemVO> {
    private boolean isFinish;

    public ConditionAnalysisItemViewItem(List<ConditionAnalysisItemVO> data, boolean isFinish) {
        super(data);
        // Finished plans get disabled rows, so the sheet cannot open.
        this.isFinish = isFinish;
    }


    @Override
    public int getLayout() {
        return R.layout.item_condition_analysis_item;
    }

    @Override
    public void bindView(final Context context, View convertView, final ConditionAnalysisItemVO item, int position, boolean isLastRow, final RecyclerView.Adapter adapter) {
        TextView tvName = ViewHolder.get(convertView, R.id.tv_name);
        tvName.setText(item.name);
        TextView tvValue = ViewHolder.get(convertView, R.id.tv_value);
        tvValue.setText(item.value);
        tvValue.setTextColor(item.getTextColor(context));
        convertView.setEnabled(!isFinish);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts context to FragmentActivity for its fragment manager, so the row must be
                // bound with an activity context.
                ActionSheet
                        .createBuilder(context, ((FragmentActivity) context).getSupportFragmentManager())
                        .setTitle(item.name)
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles(item.option)
                        .setCancelableOnTouchOutside(true)
                        .setListener(new ActionSheet.ActionSheetListener() {

                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                // index counts within item.option, and adding offset gives the
                                // option's overall position. For example, with offset 2 and the
                                // second option (index 1), code becomes 3.
                                String valuetemp = item.option[index];
                                item.value = valuetemp;
                                //计算当前第多少个
                                item.code = item.offset + index;
                                // Notifying rebinds the rows so the new value and its color show.
                                adapter.notifyDataSetChanged();

                            }

                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                            }
                        }).show();
            }
        });
    }

    @Override
    public int getItemType() {
        // Differs from every other item type in this package, so the adapter keeps these rows
        // apart.
        return 30001;
    }
}
