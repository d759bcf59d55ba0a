/*
 * Lets a doctor view and publish an outpatient notice. On creation it binds views, runs the base
 * class's setup steps, then loads the current notice from DynamicApi. If a notice exists, it goes
 * into the text box with the cursor at the end. Typing updates a remaining-characters counter
 * based on 200, and the right-hand button sends non-empty text as a CreateNoticeCommand, closing
 * the screen on success.
 */
package com.obribex.doctor.ui.activity.dynamics;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.commons.common.IntentClass;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.util.ToastUtil;
import com.obribex.doctor.R;
import com.obribex.doctor.api.DynamicApi;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.dynamic.CreateNoticeCommand;
import com.obribex.doctor.ui.entity.dynamic.DoctorNoticeDTO;

import java.util.Date;

import thunder.annotations.RpcService;

public class OutpatientServiceNoticeActivity extends EBBaseActivity {

    @BindView(R.id.txtTitle)
    TextView         txtTitle;
    @BindView(R.id.right_btn)
    RadioButton      rightBtn;
    @BindView(R.id.editText)
    EditText         editText;
    @BindView(R.id.tv_length)
    TextView         tvLength;
    @BindView(R.id.tv_time)
    TextView         tvTime;
    /**
     * Filled in by OutpatientServiceNoticeActivity_Thunder.bind and set back to null by its
     * unbind, not by this class.
     */
    @RpcService
    DynamicApi       dynamicApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outpatient_service_notice);
        // Binding must come before getNotice, because its success callback writes to editText,
        // which stays null until bound.
        ButterKnife.bind(this);
        initSteps();
        getNotice();
    }

    @Override
    protected void initExtraIntentData() {
        // Reads no extras; startActivity passes none.
        super.initExtraIntentData();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        txtTitle.setText("门诊通知");
        rightBtn.setText("发布");
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // Shows today's date as formatted by DateUtil, not a date taken from the loaded notice.
        tvTime.setText(DateUtil.getDate(new Date()));
        initListener();
    }

    private void initListener() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts down from 200: with 150 characters typed, the label shows 50 remaining.
                tvLength.setText("还能输入" + (200 - s.length()) + "字");
            }
        });
        // Publishing is driven only by this listener on the right-hand button.
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNotice();
            }
        });
    }

    private void getNotice() {
        // The dialog is dismissed in the success callback below.
        showProgressDialog("请稍等");
        dynamicApi.getDoctorDynamics(new RpcServiceDoctorCallbackAdapter<DoctorNoticeDTO>(context) {
            @Override
            public void success(DoctorNoticeDTO doctorNoticeDTO) {
                dismissProgressDialog();
                // A null or empty notice leaves the text box as it is.
                if (!TextUtils.isEmpty(doctorNoticeDTO.notice)) {
                    editText.setText("" + doctorNoticeDTO.notice);
                    // Places the cursor after the last character of the loaded text.
                    editText.setSelection(doctorNoticeDTO.notice.length());
                }
            }
        });
    }

    private void addNotice() {
        String noticeContent = editText.getText().toString();
        // TextUtils.isEmpty rejects only null or zero-length text, so text made only of spaces is
        // still sent.
        if (TextUtils.isEmpty(noticeContent)) {
            ToastUtil.toastShortShow(context, "您还没有填写内容呢");
        }
        else {
            dynamicApi.addDoctorDynamics(new CreateNoticeCommand(noticeContent), new RpcServiceDoctorCallbackAdapter<String>(context) {
                @Override
                public void success(String o) {
                    ToastUtil.toastShortShow(OutpatientServiceNoticeActivity.this.context, "发布成功");
                    // finish is called only from this success callback.
                    finish();
                }
            });
        }
    }

    /**
     * Launches the screen with no extras through IntentClass and ActivityHelper.
     */
    public static void startActivity(Context context) {
        IntentClass intentClass = new IntentClass();
        intentClass.bindIntent(context, OutpatientServiceNoticeActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}
