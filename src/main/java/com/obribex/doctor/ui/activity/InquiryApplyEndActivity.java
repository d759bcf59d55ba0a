/*
 * Lets the user pick one of two end reasons for an inquiry and sends an end request. The inquiry
 * id comes from the "sessionId" intent extra. Both the right title-bar button and his_advice_btn
 * run submit, which checks that a reason is selected, then posts the id and the chosen button's
 * text with ReqEnum.CREATEENDINQUIRY. On success the screen closes with RESULT_OK.
 */
package com.obribex.doctor.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.EBInquiryDetail;
import com.lidroid.xutils.http.RequestParams;

@SuppressLint("HandlerLeak")
public class InquiryApplyEndActivity extends EBBaseActivity implements View.OnClickListener {

    private CustomTitleBar titleBar;
    /**
     * Null when the intent carries no "sessionId" string.
     */
    private String         inquiryStreamFormId;
    private RadioButton    reasonButton1;
    private RadioButton    reasonButton2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_applyend);
        parseIntentBundle();
        initViews();
    }

    private void parseIntentBundle() {
        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                inquiryStreamFormId = bundle.getString("sessionId");
            }
        }
    }

    private void initViews() {
        titleBar = ((CustomTitleBar) findViewById(R.id.common_titleBar));
        titleBar.setTitleClick(this);
        findViewById(R.id.his_advice_btn).setOnClickListener(this);
        reasonButton1 = (RadioButton) findViewById(R.id.applyend_reason1);
        reasonButton2 = (RadioButton) findViewById(R.id.applyend_reason2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;

            case R.id.title_bar_right:
            case R.id.his_advice_btn:
                submit();
                break;
        }
    }

    private void submit() {
        // With neither reason checked, a prompt dialog appears and no request is sent.
        if (!reasonButton1.isChecked() && !reasonButton2.isChecked()) {
            showDialog("选择结束原因");
            return;
        }
        showProgressDialog("正在申请结束.....");
        RequestParams params = new RequestParams();
        params.addRequestParameter("id", inquiryStreamFormId);
        // The first button wins when it is checked; otherwise the second is used, since the check
        // above guarantees that at least one of them is selected.
        params.addRequestParameter("reason", reasonButton1.isChecked() ? reasonButton1.getText().toString() : reasonButton2.getText().toString());
        ReqManager.getInstance(this).sendRequest(ReqEnum.CREATEENDINQUIRY, new ReqCallBack<EBInquiryDetail>() {
            @Override
            public void onReqSuccess(EBInquiryDetail result, String msg) {
                dismissProgressDialog();
                showToast(msg);
                Intent intent = new Intent();
                // The result intent carries no extras; the caller learns only from RESULT_OK that
                // the end request succeeded.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onReqFailed(String errMsg) {
                dismissProgressDialog();
            }
        }, params);
    }
}
