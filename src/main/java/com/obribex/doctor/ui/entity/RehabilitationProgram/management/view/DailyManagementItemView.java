/*
 * Shows one row per task adjustment: the task name and a summary of its current choice. Tapping
 * the row opens one of three pickers, chosen by taskCode. ExerciseRate gets a two-wheel dialog
 * that sets an option and a weekly count. InducingFactor gets a multi-select sheet that sets the
 * selected flag of each option. Any other code gets a single-choice sheet that sets selectOption.
 * Each picker writes straight into the bound TaskAdjustmentVO and then calls notifyDataSetChanged
 * on the adapter passed to bindView, so the next bind redraws the summary from the changed object.
 */
package com.obribex.doctor.ui.entity.RehabilitationProgram.management.view;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obribex.commons.adapter.RecyclerViewItem;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.commons.entity.OptionBean;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.NormalStringWheelAdapter;
import com.obribex.doctor.ui.entity.RehabilitationProgram.TaskAdjustmentOptionVO;
import com.obribex.doctor.ui.entity.RehabilitationProgram.TaskAdjustmentVO;
import com.obribex.doctor.ui.fragment.DoubleWheelFragment;
import com.obribex.doctor.ui.widget.ActionSheet;
import com.obribex.doctor.ui.widget.ActionSheet2;

import java.util.ArrayList;
import java.util.List;

public class DailyManagementItemView extends RecyclerViewItem<TaskAdjustmentVO> {
    /**
     * Fixed at construction. When true, every row is bound disabled, so a tap does not reach the
     * click listener and no picker opens.
     */
    private boolean isFinish;

    public DailyManagementItemView(List<TaskAdjustmentVO> list, boolean isFinish) {
        super(list);
        this.isFinish = isFinish;
    }

    @Override
    public int getLayout() {
        // Same layout as DailyUseItemEditViewItem, so both rely on its tv_title and tv_value ids.
        return R.layout.item_pef_check;
    }

    @Override
    public void bindView(final Context context, View convertView, final TaskAdjustmentVO task, final int position, boolean isLoadMore, final RecyclerView.Adapter adapter) {
        TextView tvTitle = ViewHolder.get(convertView, R.id.tv_title);
        final TextView tv_value = ViewHolder.get(convertView, R.id.tv_value);
        tvTitle.setText(task.taskName);
        // ExerciseRate joins the chosen option with its weekly count, which is held in remark. For
        // example, option "X" with remark "3" reads "X每周3次". When the option is "无" or not set
        // yet, the row shows "无".
        if (task.taskCode.equals("ExerciseRate")) {
            if (task.selectOption == null || task.selectOption.optionName.equals("无")) {
                tv_value.setText("无");
            } else {
                tv_value.setText(task.selectOption.optionName + "每周" + task.selectOption.remark + "次");
            }
        } else if (task.taskCode.equals("InducingFactor")) {
            // Joins the names of all options whose selected flag is set, in optionDetails order.
            // For example, selected "A" and "C" with "B" unselected give "A,C". If nothing is
            // selected the builder stays empty and the row shows "无".
            StringBuilder sb = new StringBuilder();
            for (TaskAdjustmentOptionVO vo : task.optionDetails) {
                if (vo.selected) {
                    // TextUtils.isEmpty takes the builder itself as a CharSequence, so only the
                    // first name is appended without a leading comma.
                    if (TextUtils.isEmpty(sb)) {
                        sb.append(vo.optionName);
                    } else {
                        sb.append("," + vo.optionName);
                    }
                }
            }
            tv_value.setText(TextUtils.isEmpty(sb.toString()) ? "无":sb.toString());
        } else {
            // Any other task code shows the chosen option's name, or "无" until one is picked.
            if (task.selectOption == null) {
                tv_value.setText("无");
            } else {
                tv_value.setText(task.selectOption.optionName);
            }

        }
        // Set on every bind, because the row view may have been bound before for a task with a
        // different state.
        convertView.setEnabled(!isFinish);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (task.taskCode.equals("ExerciseRate")) {
                    // The first wheel lists option names in optionDetails order, so the wheel
                    // index handed back as centerValue can index optionDetails directly.
                    ArrayList<String> familyData = new ArrayList<>();
                    ArrayList<String> peopleData = new ArrayList<>();
                    for (TaskAdjustmentOptionVO vo : task.optionDetails) {
                        familyData.add(vo.optionName);
                    }
                    // i runs from 1 to 7, giving "每周1次" through "每周7次". The count is therefore
                    // always a single digit, which the substring below depends on.
                    for (int i = 1; i < 8; i++) {
                        peopleData.add("每周" + i + "次");
                    }
                    // The context is cast to FragmentActivity to reach its fragment manager, so
                    // the adapter must be built with such an activity or the tap throws
                    // ClassCastException.
                    DoubleWheelFragment.createBuilder(context, ((FragmentActivity) context).getSupportFragmentManager())
                            .setCancelableOnTouchOutside(true)
                            .setCenterTitle("运动锻炼详情")
                            .setFirstWheelValues(familyData)
                            .setSecondWheelValues(peopleData)
                            .setFirstViewIsNum(false)
                            .setSecondViewIsNum(false)
                            .show()
                            .setWheelChangeListener(new NormalStringWheelAdapter.WheelChangeListener() {
                                @Override
                                public void onConfirm(String result, Object centerValue) {
                                    // Element 1 of the split is taken as the second wheel's text,
                                    // per the existing comment below.
                                    String[] sourseStrArray = result.split("_0x11_");
                                    // selectOption becomes the option object held in optionDetails
                                    // itself. The remark written next therefore changes that
                                    // option inside the list too.
                                    task.selectOption = task.optionDetails.get((Integer) centerValue);
                                    // For example, "每周3次".substring(2, 3) is "3". A result without
                                    // a second part throws, which is caught and printed. In that
                                    // case selectOption is already changed but its remark keeps
                                    // its old value.
                                    try {
                                        // the count digit of the second wheel's "每周N次" value
                                        task.selectOption.remark = sourseStrArray[1].substring(2, 3);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Redraws the rows so the summary shows the new option and
                                    // count.
                                    adapter.notifyDataSetChanged();
                                }
                            });
                } else if (task.taskCode.equals("InducingFactor")) {
                    // Copies each option's name and selected flag into a new OptionBean, so the
                    // sheet opens with the current selections checked.
                    List<OptionBean> mDatas = new ArrayList<OptionBean>();
                    for (TaskAdjustmentOptionVO vo : task.optionDetails) {
                        OptionBean bean = new OptionBean();
                        bean.name = vo.optionName;
                        bean.select = vo.selected;
                        mDatas.add(bean);
                    }
                    ActionSheet2.createBuilder(context, ((FragmentActivity) context).getSupportFragmentManager())
                            .setTitle(task.taskName)
                            .setOtherButtonTitles(mDatas)
                            .setCancelableOnTouchOutside(true)
                            .setListener(new ActionSheet2.ActionSheet2Listener() {
                                @Override
                                public void onOkButtonClick(ActionSheet2 actionSheet2, List<OptionBean> selectOptions, String otherValue) {
                                    // Copies flags back by index, which assumes selectOptions is
                                    // in the same order as optionDetails. Only the selected flag
                                    // is written back.
                                    for (int i = 0; i < selectOptions.size(); i++) {
                                        OptionBean bean = selectOptions.get(i);
                                        task.optionDetails.get(i).selected = bean.select;
                                    }
                                    adapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onCancelButtonClick() {

                                }
                            }).show();
                } else {
                    // Names are in optionDetails order, so the tapped button index maps to the
                    // same option at 147.
                    String[] mDatas = new String[task.optionDetails.size()];
                    for (int i = 0; i < task.optionDetails.size(); i++) {
                        mDatas[i] = task.optionDetails.get(i).optionName;
                    }
                    ActionSheet.createBuilder(context, ((FragmentActivity) context).getSupportFragmentManager())
                            .setTitle(task.taskName)
                            .setCancelButtonTitle("取消")
                            .setOtherButtonTitles(mDatas)
                            .setCancelableOnTouchOutside(true)
                            .setListener(new ActionSheet.ActionSheetListener() {
                                @Override
                                public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                    // Only a button tap changes the choice. Dismissing or
                                    // cancelling leaves selectOption as it was.
                                    task.selectOption = task.optionDetails.get(index);
                                    adapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                                }
                            }).show();
                }
            }
        });
    }

    @Override
    public int getItemType() {
        // Item type 1000.
        return 1000;
    }
}
