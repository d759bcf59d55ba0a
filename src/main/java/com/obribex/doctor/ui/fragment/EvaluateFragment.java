/*
 * Loads the saved evaluation for one plan and, when editable, lets the user fill it in and send
 * it. onCreateView binds the views and the RPC api, then fetches the existing detail; its success
 * callback fills the form through initView and keeps the detail. The pickers, the follow-up
 * switch, the task-adjust screen result and the text boxes all write into one shared
 * ModifyPlanControlInfoCommand, which the submit handler completes with the plan id and sends. The
 * isFinish argument makes the form read-only and hides the submit button. Task-adjust results that
 * come back before the fetch returns are held and merged into the response when it arrives.
 */
package com.obribex.doctor.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.entity.TaskAdjustOption;
import com.obribex.commons.entity.TaskFactorOption;
import com.obribex.commons.widget.ExpandableLayout;
import com.obribex.commons.widget.custom.CustomSwitchView;
import com.obribex.doctor.R;
import com.obribex.doctor.api.RecoveryApi;
import com.obribex.doctor.ui.activity.AdjustTaskActivity;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.healthdata.ModifyPlanControlInfoCommand;
import com.obribex.doctor.ui.entity.healthdata.UserAppraisalDetailVO;
import com.obribex.doctor.ui.entity.healthdata.UserRecoveryWeekReportEvaluate;
import com.obribex.doctor.ui.widget.ActionSheet;

import java.io.Serializable;
import java.util.ArrayList;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class EvaluateFragment extends EBBaseFragment {

    /**
     * Toggling this switch expands or collapses expandable_line, whose own listener then keeps the
     * switch and command.subsequent in step.
     */
    @BindView(R.id.switch_view)
    CustomSwitchView switch_view;
    @BindView(R.id.expandable_line)
    ExpandableLayout expandable_line;
    @BindView(R.id.tv_control)
    TextView tvControl;
    @BindView(R.id.tv_serious)
    TextView tvSerious;
    @BindView(R.id.tv_medications)
    TextView tvMedications;
    @BindView(R.id.edit_medicationAdvises)
    EditText editMedicationAdvises;
    @BindView(R.id.edit_otherTherapeuticSchedule)
    EditText editOtherTherapeuticSchedule;
    @BindView(R.id.edit_subsequentDesc)
    EditText editSubsequentDesc;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    /**
     * Picker rows that open the action sheets; read-only mode disables them.
     */
    @BindView(R.id.tr_Control)
    TableRow trControl;
    @BindView(R.id.tr_clinic)
    TableRow trClinic;
    @BindView(R.id.tr_Medications)
    TableRow trMedications;
    /**
     * Row indicator icons, made invisible in read-only mode.
     */
    @BindView(R.id.iv_control)
    ImageView ivControl;
    @BindView(R.id.iv_clinic)
    ImageView ivClinic;
    @BindView(R.id.iv_medications)
    ImageView ivMedications;
    /**
     * Shows the task-adjust summary: the server remark when present, otherwise one built from the
     * options.
     */
    @BindView(R.id.task_adjust_tv)
    TextView taskAdjustTv;

    @BindView(R.id.tv_offline)
    TextView tvOffline;
    @BindView(R.id.iv_offline)
    ImageView ivOffline;
    @BindView(R.id.layout_offline)
    LinearLayout layoutOffline;

    View view;
    /**
     * Assigned by Thunder.bind in onCreateView and set to null by Thunder.unbind in onDestroy.
     */
    @RpcService
    RecoveryApi api;
    /**
     * Read from the arguments; both the detail query and the submit request use it.
     */
    private String planId;
    /**
     * Single request object that every handler fills in and that is sent as-is on submit, so
     * fields the user never touches go out with their initial values.
     */
    private ModifyPlanControlInfoCommand command;
    /**
     * Read from the arguments before the query; initView and the task-adjust click handler both
     * read it.
     */
    private boolean isFinish; // true : 查看不可编辑, false:可编辑

    /**
     * Last loaded detail; null until the query succeeds, and that decides where task-adjust
     * results are stored.
     */
    private UserAppraisalDetailVO userAppraisalDetailVO;
    /**
     * Options chosen before the detail arrived; the query's success callback consumes and clears
     * them.
     */
    private ArrayList<TaskAdjustOption> pendingAdjustOptions;

    /**
     * Stores planId under "STRING" and isFinish under "BOOLEAN", the keys onCreateView reads back.
     */
    public static EvaluateFragment newInstance(String planId, Boolean isFinish) {
        EvaluateFragment fragment = new EvaluateFragment();
        Bundle args = new Bundle();
        args.putString("STRING", planId);
        args.putBoolean("BOOLEAN", isFinish);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_evaluate, container, false);
        // Must run before the query below, because this is what assigns api.
        Thunder.bind(this);
        // Views must be bound before the listeners below are attached to them.
        bind = ButterKnife.bind(this, view);
        // Created before the listeners, because the expandable layout's listener writes its
        // subsequent field.
        command = new ModifyPlanControlInfoCommand();
        switch_view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    expandable_line.show();
                } else {
                    expandable_line.hide();
                }
            }
        });

        // On show the switch is checked and command.subsequent becomes "1"; on hide it becomes
        // "0", so the panel's state is the follow-up flag.
        expandable_line.setOnExpandableLayoutChangeListener(new ExpandableLayout.ExpandableLayoutChangeImp() {
            @Override
            public void expandableLayoutShow() {
                switch_view.setChecked(true);
                command.subsequent = "1";
            }

            @Override
            public void expandableLayoutHide() {
                switch_view.setChecked(false);
                command.subsequent = "0";
            }
        });
        // Read before the query because it uses planId, and its later callback reads isFinish
        // through initView.
        planId = getArguments().getString("STRING");
        isFinish = getArguments().getBoolean("BOOLEAN");
        queryRecoveryAppraisalDoctorDetail();
        return view;
    }

    private void queryRecoveryAppraisalDoctorDetail() {
        api.getRecoveryAppraisalDoctorDetail(planId, null, new RpcServiceDoctorCallbackAdapter<UserRecoveryWeekReportEvaluate>(context) {
            @Override
            public void success(UserRecoveryWeekReportEvaluate response) {
                // A response without feedBack leaves the form unfilled and the detail null, so the
                // task-adjust row stays inactive.
                if (response.feedBack != null) {
                    // Options picked while the request was in flight override the server's;
                    // clearing the remark makes initView rebuild the summary from them.
                    if (pendingAdjustOptions != null) {
                        response.feedBack.taskAdjustmentOptions = pendingAdjustOptions;
                        response.feedBack.taskAdjustmentRemark = null;
                        pendingAdjustOptions = null;
                    }
                    initView(response.feedBack);
                    userAppraisalDetailVO = response.feedBack;
                }
            }
        });
    }

    private void initView(UserAppraisalDetailVO data) {

        // Read-only mode disables every input and picker row, hides the arrows and shows the saved
        // values; the follow-up panel is opened only when the saved detail says it is needed.
        if (isFinish) {//不可编辑
            switch_view.setEnabled(false);
            expandable_line.setEnabled(false);
            editMedicationAdvises.setEnabled(false);//用药建议
            editOtherTherapeuticSchedule.setEnabled(false);
            editSubsequentDesc.setEnabled(false);
            layoutOffline.setEnabled(false);
            trClinic.setEnabled(false);
            trControl.setEnabled(false);
            trMedications.setEnabled(false);
            ivClinic.setVisibility(View.INVISIBLE);
            ivControl.setVisibility(View.INVISIBLE);
            ivMedications.setVisibility(View.INVISIBLE);
            ivOffline.setVisibility(View.INVISIBLE);
            if (data.isSubsequent()) {
                expandable_line.show();

            }
            // These labels are only filled from data in this branch; in editable mode they keep
            // their layout text until a picker sets them.
            tvControl.setText(data.getControl());
            tvMedications.setText(data.getMedicationCompliance());
            tvSerious.setText(data.getClinicSeverity());
            tvOffline.setText(data.isSubsequent() ? "需要" : "不需要");

            editMedicationAdvises.setText(data.medicationAdvises);
            editOtherTherapeuticSchedule.setText(data.otherTherapeuticSchedule);
            editSubsequentDesc.setText(data.subsequentDesc);

            // Hints are cleared so empty read-only boxes show nothing.
            editMedicationAdvises.setHint("");
            editOtherTherapeuticSchedule.setHint("");
            editSubsequentDesc.setHint("");
            submitBtn.setVisibility(View.GONE);//隐藏提交按钮
        } else {
            submitBtn.setText("发送评估");
            submitBtn.setVisibility(View.VISIBLE);
        }
        // A saved remark wins. Otherwise the remark and the option-id list are computed into
        // command, and the label changes only when that produced a remark, which needs a non-empty
        // options list.
        if (!TextUtils.isEmpty(data.taskAdjustmentRemark)) {
            taskAdjustTv.setText(data.taskAdjustmentRemark);
        } else {
            checkoutTaskAdjust(command, data.taskAdjustmentOptions);
            if (command.taskAdjustmentRemark != null) {
                taskAdjustTv.setText(command.taskAdjustmentRemark);
            }
        }
    }

    @OnClick(R.id.tr_Control)
    void OnControlClick(View view) {
        // command.control stores the 0-based index: picking the third item gives "2".
        final String[] list = new String[]{"控制", "部分控制", "未控制"};
        ActionSheet.createBuilder(context, context.getSupportFragmentManager())
                .setTitle("控制情况")
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles(list)
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        command.control = index + "";
                        tvControl.setText(list[index]);
                    }

                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                    }
                }).show();
    }

    @OnClick(R.id.tr_clinic)
    void OnclinicClick(View view) {
        final String[] list = new String[]{"间歇发作", "轻度持续", "中度持续", "重度持续"};
        ActionSheet.createBuilder(context, context.getSupportFragmentManager())
                .setTitle("临床严重情况")
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles(list)
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // Unlike control, severity is stored 1-based: the first item gives "1" and
                        // the fourth gives "4".
                        command.clinicSeverity = (index + 1) + "";
                        tvSerious.setText(list[index]);
                    }

                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                    }
                }).show();
    }

    @OnClick(R.id.tr_Medications)
    void OnMedicationsClick(View view) {
        final String[] list = new String[]{"不规律用药", "仅加重时用药", "规律用药", "未用控制药物治疗"};
        ActionSheet.createBuilder(context, context.getSupportFragmentManager())
                .setTitle("控制情况")
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles(list)
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // Also 1-based: picking the third item stores "3".
                        command.medicationCompliance = (index + 1) + "";
                        tvMedications.setText(list[index]);
                    }

                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                    }
                }).show();
    }

    @OnClick(R.id.layout_offline)
    void onOfflineClick(View view) {
        final String[] list = new String[]{"需要", "不需要"};
        ActionSheet.createBuilder(context, context.getSupportFragmentManager())
                .setTitle("患者是否需要来医院")
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles(list)
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // The first item maps to "1" and the second to "0", the same values the
                        // expandable layout writes, so whichever is used last decides
                        // command.subsequent.
                        if (index == 0) command.subsequent = "1";
                        else command.subsequent = "0";
                        tvOffline.setText(list[index]);
                    }

                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                    }
                }).show();
    }

    /**
     * 调整下周患者任务的点击handler
     */
    @OnClick(R.id.task_adjust_rl)
    void onTaskAdjustRlClickHandler(View view) {
        // Opens the adjust screen only in editable mode and only after the detail and its options
        // have loaded; otherwise the click does nothing.
        if (!isFinish) {
            if (null != userAppraisalDetailVO && userAppraisalDetailVO.taskAdjustmentOptions != null) {
                AdjustTaskActivity.startActivityForResult(this, userAppraisalDetailVO.taskAdjustmentOptions);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are not checked: any returned intent that carries an
        // ArrayList under ADJUST_TASK_OPTION_KEY is applied.
        if (null != data) {
            Serializable serializable = data.getSerializableExtra("ADJUST_TASK_OPTION_KEY");
            if (null != serializable && serializable instanceof ArrayList) {
                try {
                    ArrayList<TaskAdjustOption> options = (ArrayList<TaskAdjustOption>) serializable;
                    // Before the detail has loaded, the options are held for the query callback;
                    // afterwards they replace the detail's list, so a second visit to the adjust
                    // screen starts from them.
                    if (userAppraisalDetailVO == null)
                        pendingAdjustOptions = options;
                    else
                        userAppraisalDetailVO.taskAdjustmentOptions = options;
                    // The command and the summary label are updated right away in both cases.
                    checkoutTaskAdjust(command, options);
                    if (command.taskAdjustmentRemark != null) {
                        taskAdjustTv.setText(command.taskAdjustmentRemark);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @OnClick(R.id.submit_btn)
    void OnSubmitClick(View view) {
        command.planControlInfoId = planId;
        // An empty box leaves the matching command field as it was rather than clearing it; the
        // same holds for the two boxes below.
        String editMedicationAdvisesStr = editMedicationAdvises.getText().toString();
        if (!TextUtils.isEmpty(editMedicationAdvisesStr)) {
            command.medicationAdvises = editMedicationAdvisesStr ;
        }
        String editOtherTherapeuticScheduleStr = editOtherTherapeuticSchedule.getText().toString();
        if (!TextUtils.isEmpty(editOtherTherapeuticScheduleStr)) {
            command.otherTherapeuticSchedule = editOtherTherapeuticScheduleStr ;
        }
        String editSubsequentDescStr = editSubsequentDesc.getText().toString();
        if (!TextUtils.isEmpty(editSubsequentDescStr)) {
            command.subsequentDesc = editSubsequentDescStr ;
        }
        // On success the local session record for this plan is set to status 3 and the host
        // activity is closed; this callback has no failure branch.
        api.ModifyPlanControlInfoCommand(command, new RpcServiceDoctorCallbackAdapter<String>(context) {
            @Override
            public void success(String response) {
                EBDBManager.getInstance(EvaluateFragment.this.context).updateSessionInfoStatus(planId, 3);
                getActivity().finish();
            }
        });
    }

    /**
     * 调整下周任务，填充数据command.taskAdjustments & command.taskAdjustmentRemark
     */
    private void checkoutTaskAdjust(ModifyPlanControlInfoCommand command, ArrayList<TaskAdjustOption> options) {
        // A null command or a null or empty options list leaves command untouched, so its earlier
        // taskAdjustments and remark stay.
        if (null != command && null != options && options.size() != 0) {
            // haveSelected spans all options, so the ids form one flat list joined by ";".
            // subHaveSelected resets for each option, so names are joined by ";" within each task
            // line.
            boolean haveSelected = false;
            StringBuilder taskAdjustments = new StringBuilder();
            StringBuilder taskAdjustmentRemark = new StringBuilder();
            // Example: task A with selected ids 11 and 12 named x and y, plus task B with nothing
            // selected, gives taskAdjustments "11;12" and remark "A:x;y\r\nB:\r\n". Every task
            // gets a line even when nothing in it is selected.
            for (TaskAdjustOption option : options) {
                taskAdjustmentRemark.append(option.taskName);
                taskAdjustmentRemark.append(":");
                boolean subHaveSelected = false;
                for (TaskFactorOption factorOption : option.optionDetails) {
                    if (factorOption.selected) {
                        if (haveSelected) taskAdjustments.append(";");
                        taskAdjustments.append(factorOption.optionId);

                        if (subHaveSelected) taskAdjustmentRemark.append(";");
                        taskAdjustmentRemark.append(factorOption.optionName);
                        haveSelected = true;
                        subHaveSelected = true;
                    }
                }
                taskAdjustmentRemark.append("\r\n");
            }
            command.taskAdjustments = taskAdjustments.toString();
            command.taskAdjustmentRemark = taskAdjustmentRemark.toString();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the RPC binding; from here on api is null.
        Thunder.unbind(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
