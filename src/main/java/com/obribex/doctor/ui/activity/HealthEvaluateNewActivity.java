/*
 * Shows the appointment time and place of one outpatient session, loaded over RPC, above a patient
 * health fragment, and lets the doctor finish the visit by filing a report. onCreate binds views
 * and RPC proxies, reads the session values from the intent, then calls loadOutpatientInfo. Its
 * success callback stores mOutpatientInfo and decides whether the report button shows. A button
 * press runs onClick, which may ask for confirmation before calling finishReport. That either
 * opens a recovery screen with a report type, or asks for a next visit time and hands it to
 * submit, where the isCommit flag keeps at most one request in flight.
 */
package com.obribex.doctor.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.commons.api.OutPatientApi;
import com.obribex.commons.entity.OutpatientInfo;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.EBMainActivity;
import com.obribex.doctor.R;
import com.obribex.doctor.api.OutpatientApi;
import com.obribex.doctor.ui.activity.recovery.RecoveryActivity;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.dialog.ReportNormalSelectFragment;
import com.obribex.doctor.ui.dialog.ReportSelectFragment;
import com.obribex.doctor.ui.entity.RehabilitationProgram.RehabilitationProgramCommand;
import com.obribex.doctor.ui.entity.RehabilitationProgram.RehabilitationProgramLoadVO;
import com.obribex.doctor.ui.fragment.HealthInfoFragment;

import java.util.Calendar;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class HealthEvaluateNewActivity extends EBBaseActivity {


    /**
     * Filled by Thunder.bind in onCreate and cleared in onDestroy; used by loadOutpatientInfo.
     */
    @RpcService
    OutPatientApi mOutPatientApi;
    @BindView(R.id.common_titlebar)
    CustomTitleBar mCommonTitlebar;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_site)
    TextView mTvSite;
    @BindView(R.id.tv_notify)
    TextView mTvNotify;
    @BindView(R.id.btn_medical_report)
    TextView mBtnMedicalReport;
    private String outpatientStreamFormId;
    private String userId;
    private boolean mScanCode;
    private int mSessionType;
    private OutpatientInfo mOutpatientInfo;
    /**
     * Stays -1 until initExtraIntentData copies the intent's status; it steers the report button
     * rule in loadOutpatientInfo and the panel background.
     */
    private int sessionStatus = -1;
    private int sessionSubStatus = -1;
    @BindView(R.id.tableLayout2)
    LinearLayout tableLayout2;
    /**
     * A second RPC proxy, also set by Thunder.bind, used only by submit.
     */
    @RpcService
    OutpatientApi outpatientApi;
    /**
     * True while a submit request is pending; the success and failure callbacks both reset it.
     */
    boolean isCommit;
    /**
     * Kept as a field so submit's success callback can close the time-picking dialog.
     */
    ReportNormalSelectFragment reportNormalSelectFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthevaluatenew);
        // Views must be bound before initExtraIntentData, which touches the title bar and
        // tableLayout2, and Thunder.bind must run before loadOutpatientInfo uses mOutPatientApi.
        ButterKnife.bind(this);
        Thunder.bind(this);
        initExtraIntentData();
        loadOutpatientInfo(outpatientStreamFormId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases this activity's RPC registration and nulls both API fields.
        Thunder.unbind(this);
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        outpatientStreamFormId = mIntentClass.getString("sessionId");
        userId = mIntentClass.getString("senderId");
        mSessionType = mIntentClass.getInteger("chatType");
        mScanCode = mIntentClass.getBoolean("scanCode");
        sessionStatus = mIntentClass.getInteger("status");
        sessionSubStatus = mIntentClass.getInteger("subStatus");
        // The title bar's right button opens the chat screen.
        mCommonTitlebar.getB_right().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                turnToNextActivity(ChatForSecActivity.class);
            }
        });
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The health fragment receives the sender id and both status values, so it is built only
        // after they are read.
        transaction.replace(R.id.content_layout, HealthInfoFragment.newInstance(userId,sessionStatus,sessionSubStatus));
        transaction.commit();
        // Status 3 swaps the panel background; any other value keeps the layout's own.
        if(sessionStatus==3){
            tableLayout2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_color_fourlevel_4dp));
        }
    }

    public void loadOutpatientInfo(String outpatientStreamFormId) {
        showProgressDialog("加载中");
        mOutPatientApi.loadOutpatientInfo(outpatientStreamFormId, mScanCode, ConfigManager.isDebug, new RpcServiceDoctorCallbackAdapter<OutpatientInfo>(context) {
            @Override
            public void success(OutpatientInfo outpatientInfo) {
                dismissProgressDialog();
                if (outpatientInfo != null) {
                    mOutpatientInfo = outpatientInfo;
                    // Button rule: visible when an appointment date exists and sessionStatus is 2,
                    // otherwise visible exactly when canFinish is true. For example, status 2 with
                    // an empty date and canFinish false gives GONE, while status 1 with a date and
                    // canFinish true gives VISIBLE.
                    if (!TextUtils.isEmpty(outpatientInfo.appointmentDate) && sessionStatus == 2) {
                        mBtnMedicalReport.setVisibility(View.VISIBLE);
                    } else {
                        if (outpatientInfo.canFinish) {
                            mBtnMedicalReport.setVisibility(View.VISIBLE);
                        } else {
                            mBtnMedicalReport.setVisibility(View.GONE);
                        }
                    }
                    // Set when either the date or the address is missing, so the notice shows if
                    // at least one of them is still undecided.
                    Boolean isNotify = false;
                    //时间
                    if (TextUtils.isEmpty(outpatientInfo.appointmentDate)) {
                        isNotify = true;
                        mTvTime.setText("待定");
                    } else {
                        Calendar calendar = Calendar.getInstance();
                        // The date string is parsed by DateUtil.getDate1 and reformatted as year,
                        // month, day, hour and minute; the weekday text, when present, is appended
                        // after a space.
                        calendar.setTime(DateUtil.getDate1(outpatientInfo.appointmentDate));
                        if (!TextUtils.isEmpty(outpatientInfo.week)) {
                            mTvTime.setText(DateUtil.dateToString(calendar.getTime(), "yyyy年MM月dd日 HH:mm") + " " + outpatientInfo.week);
                        } else {
                            mTvTime.setText(DateUtil.dateToString(calendar.getTime(), "yyyy年MM月dd日 HH:mm"));
                        }
                    }
                    //地点
                    if (TextUtils.isEmpty(outpatientInfo.appointmentAddress)) {
                        isNotify = true;
                        mTvSite.setText("待定");
                    } else {
                        mTvSite.setText(outpatientInfo.appointmentAddress);
                    }
                    if (isNotify) {
                        mTvNotify.setVisibility(View.VISIBLE);
                    } else {
                        mTvNotify.setVisibility(View.GONE);
                    }
                }
            }

        });
    }

    private void finishReport() {
        // With no report types the doctor only picks the next visit time, and that string goes
        // straight to submit.
        if (mOutpatientInfo.reportTypes == null || mOutpatientInfo.reportTypes.isEmpty()) {
            reportNormalSelectFragment = ReportNormalSelectFragment.newInstance();
            reportNormalSelectFragment.show(getSupportFragmentManager(), "normal", new ReportNormalSelectFragment.OnItemClickListener() {
                @Override
                public void onClick(String time) {
                    submit(time);
                }
            });
        } else {
            if (mOutpatientInfo.reportTypes.size() > 1) {
                // With more than one type the dialog offers these two fixed options and passes the
                // chosen position as the report type; with exactly one type, that entry is used
                // directly.
                String[] array = {"哮喘康复方案", "其他疾病康复方案"};
                ReportSelectFragment.newInstance("您需要给" + mOutpatientInfo.realName + "患者填写康复方案", array).show(getSupportFragmentManager(), "dialog", new ReportSelectFragment.OnItemClickListener() {
                    @Override
                    public void onClick(int what) {
                        RecoveryActivity.startActivity(context, outpatientStreamFormId, userId,
                                mOutpatientInfo.realName, mSessionType, what);
                    }
                });
            } else {
                RecoveryActivity.startActivity(context, outpatientStreamFormId, userId,
                        mOutpatientInfo.realName, mSessionType, mOutpatientInfo.reportTypes.get(0));
            }
        }
    }

    @OnClick(R.id.btn_medical_report)
    public void onClick(View v) {
        // The button starts hidden and loadOutpatientInfo shows it once mOutpatientInfo is set.
        if (mOutpatientInfo.isLateNow) {
            // When isLateNow is set the doctor must confirm first, with the shown time in the
            // message; only the positive button goes on to finishReport, and the negative one just
            // closes the dialog.
            showDialog(
                    "尚未到达预约时间" + mTvTime.getText() + "，您确定已经面诊患者完成就医了吗？",
                    "提示", "确定", "取消",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finishReport();
                        }
                    },
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        } else finishReport();

    }

    private void submit(String time) {
        showProgressDialog("提交中...");
        // A call made while a request is still pending sends nothing.
        if (!isCommit) {
            isCommit = true;
            RehabilitationProgramCommand command = new RehabilitationProgramCommand();
            // The picked time is sent as the next outpatient time, keyed to this session's form
            // id.
            command.nextOutpatientTime = time;
            command.outpatientStreamFormId = outpatientStreamFormId;
            outpatientApi.subOutpatientReport(command, new RpcServiceDoctorCallbackAdapter<RehabilitationProgramLoadVO>(context) {
                @Override
                public void success(RehabilitationProgramLoadVO rehabilitationProgramLoadVO) {
                    isCommit = false;
                    dismissProgressDialog();
                    if (reportNormalSelectFragment != null) {
                        reportNormalSelectFragment.dismiss();
                    }
                    // After a successful submit the user is taken to the main screen.
                    turnToActivity(EBMainActivity.class);
                }

                @Override
                public void failed(String errorCode, String errorMessage) {
                    dismissProgressDialog();
                    // On failure only the flag is reset, so the time dialog stays open and the
                    // doctor can try again.
                    isCommit = false;
                }
            });
        }
    }
}
