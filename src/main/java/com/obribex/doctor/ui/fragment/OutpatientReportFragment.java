/*
 * Shows one outpatient report form and lets the doctor fill in control level, clinical severity,
 * medication advice and task adjustments, then submit them. The form id and a finished flag come
 * from the fragment arguments; initOthers then loads the form details through mOutPatientApi, and
 * the reply fills the views and becomes mOutpatientDetailResponse, which gates all row and submit
 * clicks. Choices from action sheets and from AdjustTaskActivity collect in mControlInfoCommand,
 * which submitViewClickHandler checks and sends through mRecoveryApi. Task options returned before
 * the details arrive wait in mPendingAdjustOptions and are merged into the reply.
 */
package com.obribex.doctor.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.commons.api.OutPatientApi;
import com.obribex.commons.entity.TaskAdjustOption;
import com.obribex.commons.entity.TaskFactorOption;
import com.obribex.commons.entity.response.OutpatientDetailResponse;
import com.obribex.doctor.R;
import com.obribex.doctor.api.RecoveryApi;
import com.obribex.doctor.ui.activity.AdjustTaskActivity;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.healthdata.ModifyPlanControlInfoCommand;
import com.obribex.doctor.ui.widget.ActionSheet;

import java.io.Serializable;
import java.util.ArrayList;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class OutpatientReportFragment extends EBBaseFragment {
    @RpcService
    OutPatientApi mOutPatientApi;
    @RpcService
    RecoveryApi mRecoveryApi;

    @BindView(R.id.right_iv)
    ImageView mRightIv;
    @BindView(R.id.task_adjust_rl)
    RelativeLayout taskAdjustRl;
    @BindView(R.id.control_rl)
    RelativeLayout controlRl;
    @BindView(R.id.severity_rl)
    RelativeLayout severityRl;
    @BindView(R.id.medication_advice_et)
    EditText medicationAdviceEt;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;

    @BindView(R.id.task_adjust_tv)
    TextView taskAdjustTv;
    @BindView(R.id.severity_iv)
    ImageView mSeverityIv;
    @BindView(R.id.severity_tv)
    TextView severityTv;
    @BindView(R.id.control_iv)
    ImageView mControlIv;
    @BindView(R.id.control_tv)
    TextView controlTv;

    /**
     * Collects the doctor's choices until submit; it is created fresh in initOthers, and control
     * and clinicSeverity are set only by the action sheets.
     */
    private ModifyPlanControlInfoCommand mControlInfoCommand;
    private OutpatientDetailResponse mOutpatientDetailResponse;
    /**
     * True when the caller marks the form finished; it hides the row arrows and makes the rows
     * unclickable.
     */
    private boolean mIsFinish;
    private String mOutpatientStreamFormId;
    /**
     * Options from AdjustTaskActivity that came back while mOutpatientDetailResponse was still
     * null; the detail reply consumes and clears them.
     */
    private ArrayList<TaskAdjustOption> mPendingAdjustOptions;

    /**
     * The two values travel under the keys BOOLEAN and STRING and are read back in
     * initExtraIntentData, so the keys must match there.
     */
    public static EBBaseFragment newInstance(String outPatientStreamFormId, boolean isFinish) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("BOOLEAN", isFinish);
        bundle.putString("STRING", outPatientStreamFormId);
        OutpatientReportFragment fragment = new OutpatientReportFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View layout = inflater.inflate(R.layout.fragment_outpatient_report_layout, container, false);

        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(p);
        // The unbinder goes into the inherited bind field, and the views are bound before
        // initSteps runs.
        bind = ButterKnife.bind(this, layout);
        Thunder.bind(this);

        initSteps();
        return layout;
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        // With a finished form the three rows ignore taps and the arrows are hidden; mRightIv can
        // still be shown later when the loaded form has task options.
        controlRl.setClickable(!mIsFinish);
        severityRl.setClickable(!mIsFinish);
        taskAdjustRl.setClickable(!mIsFinish);

        mRightIv.setVisibility(mIsFinish ? View.GONE : View.VISIBLE);
        mControlIv.setVisibility(mIsFinish ? View.GONE : View.VISIBLE);
        mSeverityIv.setVisibility(!mIsFinish ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        Bundle arguments = getArguments();
        if (arguments != null) {
            mIsFinish = arguments.getBoolean("BOOLEAN");
            mOutpatientStreamFormId = arguments.getString("STRING");
        }
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        mControlInfoCommand = new ModifyPlanControlInfoCommand();
        // Depends on mOutpatientStreamFormId, which initExtraIntentData sets from the arguments.
        doGetOutpatientDetailRequest(mOutpatientStreamFormId);
    }

    private void doGetOutpatientDetailRequest(String formId) {
        mOutPatientApi.loadOutpatientDetail(formId, new RpcServiceDoctorCallbackAdapter<OutpatientDetailResponse>(context) {
            @Override
            public void success(OutpatientDetailResponse result) {
                mOutpatientDetailResponse = result;
                if (result != null) {
                    // adjusted is true when the user returned from AdjustTaskActivity before this
                    // reply arrived; those options replace the server's list and the pending copy
                    // is dropped.
                    boolean adjusted = mPendingAdjustOptions != null;
                    if (adjusted) {
                        result.taskAdjustmentOptions = mPendingAdjustOptions;
                        mPendingAdjustOptions = null;
                    }
                    // Only the displayed texts and colours come from the server; nothing here
                    // copies them into mControlInfoCommand, so submit relies on the action sheets
                    // having set control and clinicSeverity.
                    controlTv.setText(result.getAssessmentControl());
                    controlTv.setTextColor(result.getControlColor(context));
                    severityTv.setText(result.getClinicSeverity());
                    severityTv.setTextColor(result.getClinicSeverityColor(context));
                    // A null medicationAdvises shows an empty box rather than the text null.
                    medicationAdviceEt.setText(result.medicationAdvises != null ? result.medicationAdvises : "");

                    // The server's remark wins unless tasks were already adjusted; otherwise the
                    // remark is built from the selected options, which also fills taskAdjustments
                    // on the command.
                    if (!adjusted && !TextUtils.isEmpty(result.taskAdjustmentRemark)) {
                        taskAdjustTv.setText(result.taskAdjustmentRemark);
                    } else {
                        // Reads the options from mOutpatientDetailResponse, which is result
                        // itself; an empty or missing option list leaves the command and the label
                        // unchanged.
                        checkoutTaskAdjust(mControlInfoCommand, mOutpatientDetailResponse.taskAdjustmentOptions);
                        if (mControlInfoCommand.taskAdjustmentRemark != null)
                            taskAdjustTv.setText(mControlInfoCommand.taskAdjustmentRemark);
                    }

                    if (result.taskAdjustmentOptions != null && result.taskAdjustmentOptions.size() > 0) {
                        mRightIv.setVisibility(View.VISIBLE);
                    }
                    // Only forms with status 3 can still be edited and submitted
                    if (result.formStatus != 3) {
                        mSubmitBtn.setVisibility(View.GONE);
                        medicationAdviceEt.setFocusable(false);
                        medicationAdviceEt.setFocusableInTouchMode(false);
                    }
                }
            }
        });
    }

    /**
     * Every listed click is dropped until details load and whenever formStatus is not 3, so a
     * loaded form in another status stays read-only even if its rows are clickable.
     */
    @OnClick({R.id.control_rl, R.id.severity_rl, R.id.task_adjust_rl, R.id.submit_btn, R.id.task_adjust_tv})
    protected void onViewClickHandler(View view) {
        if (mOutpatientDetailResponse == null || mOutpatientDetailResponse.formStatus != 3)
            return;

        switch (view.getId()) {
            case R.id.control_rl:
                controlViewClickHandler();
                break;
            case R.id.severity_rl:
                severityViewClickHandler();
                break;
            case R.id.task_adjust_tv:
            case R.id.task_adjust_rl:
                taskViewClickHandler();
                break;
            case R.id.submit_btn:
                submitViewClickHandler();
                break;
        }
    }

    private void controlViewClickHandler() {
        // The tapped index is stored as is, so the first entry gives control "0" and the third
        // gives "2"; the colour is looked up with the same code.
        final String[] list = new String[]{"控制", "部分控制", "未控制"};
        ActionSheet.createBuilder(context, context.getSupportFragmentManager())
                .setTitle("控制情况")
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles(list)
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        mControlInfoCommand.control = String.valueOf(index);
                        controlTv.setText(list[index]);
                        controlTv.setTextColor(OutpatientDetailResponse.getControlColor(context, String.valueOf(index)));
                    }
                }).show();
    }

    private void severityViewClickHandler() {
        final String[] list = new String[]{"间歇发作", "轻度持续", "中度持续", "重度持续"};
        ActionSheet.createBuilder(context, context.getSupportFragmentManager())
                .setTitle("临床严重情况")
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles(list)
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {

                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // Severity codes start at 1: tapping the third entry (index 2) stores "3",
                        // and the same code picks the colour.
                        mControlInfoCommand.clinicSeverity = String.valueOf(index + 1);
                        severityTv.setText(list[index]);
                        severityTv.setTextColor(OutpatientDetailResponse.getClinicSeverityColor(context, String.valueOf(index + 1)));
                    }
                }).show();
    }

    private void taskViewClickHandler() {
        // Nothing opens if the form has no option list; the edited list comes back through
        // onActivityResult.
        if (mOutpatientDetailResponse != null && mOutpatientDetailResponse.taskAdjustmentOptions != null)
            AdjustTaskActivity.startActivityForResult(this, mOutpatientDetailResponse.taskAdjustmentOptions);
    }

    private void submitViewClickHandler() {
        // Checks run in the order medication advice, severity, control, and the first missing one
        // shows its toast and stops the submit.
        String medication = medicationAdviceEt.getText().toString().trim();
        if (TextUtils.isEmpty(medication)) {
            Toast.makeText(context, "请填写用药建议.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(mControlInfoCommand.clinicSeverity)) {
            Toast.makeText(context, "请选择临床严重情况.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(mControlInfoCommand.control)) {
            Toast.makeText(context, "请选择控制情况.", Toast.LENGTH_SHORT).show();
            return;
        }

        mControlInfoCommand.medicationAdvises = medication;
        mControlInfoCommand.outpatientStreamFormId = mOutpatientStreamFormId;
        // Rebuilds taskAdjustments and the remark from the current options just before sending;
        // with no options the command keeps whatever it held.
        checkoutTaskAdjust(mControlInfoCommand, mOutpatientDetailResponse.taskAdjustmentOptions);
        mRecoveryApi.ModifyPlanControlInfoCommand(mControlInfoCommand, new RpcServiceDoctorCallbackAdapter<String>(context) {
            @Override
            public void success(String result) {
                // On success the hosting activity is closed, leaving the report screen.
                getActivity().finish();
                Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are not checked, so any returned Intent carrying
        // ADJUST_TASK_OPTION_KEY updates the options.
        if (data == null)
            return;
        Serializable object = data.getSerializableExtra("ADJUST_TASK_OPTION_KEY");
        if (object != null && object instanceof ArrayList) {
            try {
                // Unchecked cast: list elements of another type throw inside this try and are
                // only logged. Before details load, the options are kept until they arrive.
                ArrayList<TaskAdjustOption> options = (ArrayList<TaskAdjustOption>) object;
                if (mOutpatientDetailResponse == null)
                    mPendingAdjustOptions = options;
                else
                    mOutpatientDetailResponse.taskAdjustmentOptions = options;
                // Recomputes the command from the new options at once so the label shows the picks
                // even before the details arrive.
                checkoutTaskAdjust(mControlInfoCommand, options);
                if (mControlInfoCommand.taskAdjustmentRemark != null)
                    taskAdjustTv.setText(mControlInfoCommand.taskAdjustmentRemark);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Walks every task and its options: selected option ids go into one list joined by ';' across
     * all tasks, and the remark gets one line per task, 'name:' plus that task's selected names
     * joined by ';', ended by CR LF. isFirst tracks whether any id was written yet and isChecked
     * whether this task has one. For tasks A with picks 1 (x) and 2 (y), B with none and C with 5
     * (z), ids become "1;2;5" and the remark A:x;y\r\nB:\r\nC:z\r\n.
     */
    private void checkoutTaskAdjust(ModifyPlanControlInfoCommand command, ArrayList<TaskAdjustOption> list) {
        if (command == null || list == null || list.size() == 0)
            return;
        StringBuilder ids = new StringBuilder();
        StringBuilder remark = new StringBuilder();
        boolean isFirst = false, isChecked;
        for (TaskAdjustOption adjustOption : list) {
            remark.append(adjustOption.taskName);
            remark.append(":");
            isChecked = false;
            for (TaskFactorOption factorOption : adjustOption.optionDetails) {
                if (factorOption.selected) {
                    if (isFirst)
                        ids.append(";");
                    ids.append(factorOption.optionId);
                    if (isChecked)
                        remark.append(";");
                    remark.append(factorOption.optionName);
                    isChecked = isFirst = true;
                }
            }
            remark.append("\r\n");
        }
        // A task with no selection still adds its 'name:' line, so the remark is non-empty
        // whenever the list is.
        command.taskAdjustments = ids.toString();
        command.taskAdjustmentRemark = remark.toString();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
