/*
 * Lets the doctor accept an offline consultation by entering an expected price and a minimum price
 * and confirming the consultation time. The record id and the initial time arrive as intent
 * extras. The time row opens DecorateTimeSelecterActivity, and the chosen value comes back through
 * onActivityResult into expertTime. Submitting validates both prices, then posts accept=true with
 * finalDate, bottomPrice and expertedPrice; on success it shows the server message and closes.
 */
package com.obribex.doctor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;

import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.NumberUtil;
import com.obribex.commons.util.PhoneUtil;
import com.obribex.commons.widget.custom.CustomProfileView;
import com.obribex.commons.widget.custom.CustomRightEditText;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.DoctorOfflineDetailModle;
import com.lidroid.xutils.http.RequestParams;

/**
 * 接受线下会诊：填写会诊时间与价格
 */
public class DoctorOfflineApplyActivity extends EBBaseActivity implements View.OnClickListener {

    private CustomTitleBar common_titlebar;
    CustomRightEditText customprofileview_expectmoney;
    CustomRightEditText customprofileview_money;
    CustomProfileView customprofileview_time;

    private String recordTypeId;
    private String expertTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctorofflineapply);
        initViews();
        initData();
    }

    private void initViews() {
        common_titlebar = (CustomTitleBar) findViewById(R.id.common_titleBar);
        common_titlebar.setTitleClick(this);
        customprofileview_time = (CustomProfileView) findViewById(R.id.customprofileview_time);
        customprofileview_expectmoney = (CustomRightEditText) findViewById(R.id.customprofileview_expectmoney);
        customprofileview_money = (CustomRightEditText) findViewById(R.id.customprofileview_money);

        // Both price fields are right-aligned and restricted to a numeric keyboard.
        customprofileview_expectmoney.getEditText().setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        customprofileview_money.getEditText().setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        customprofileview_expectmoney.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        customprofileview_money.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);

        customprofileview_time.setOnClickListener(this);
    }

    private void initData() {
        recordTypeId = getIntent().getStringExtra("recordTypeId");
        expertTime = getIntent().getStringExtra("expertTime");
        // Shows the time received from the detail screen until the user picks another one.
        customprofileview_time.setRightTVText(expertTime);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.title_bar_right:
                String expectstr = customprofileview_expectmoney.getEditText().getText().toString();
                String lowstr = customprofileview_money.getEditText().getText().toString();
                // Both fields must pass PhoneUtil.isNumeric; otherwise the "enter a correct price"
                // dialog is shown and nothing is sent.
                if (PhoneUtil.isNumeric(expectstr) && PhoneUtil.isNumeric(lowstr)) {
                    // Compared as integers: minimum 300 with expected 200 is rejected, while equal
                    // values are allowed through.
                    if (NumberUtil.strToInt(lowstr) > NumberUtil.strToInt(expectstr)) {
                        showDialog("最低价格不能大于期望价格");
                    }else {
                        showProgressDialog("正在提交.....");
                        RequestParams rp = new RequestParams();
                        rp.addRequestParameter("consultationId", recordTypeId);
                        rp.addRequestParameter("accept", "true");
                        // Sends the currently selected time, which onActivityResult may have
                        // replaced.
                        rp.addRequestParameter("finalDate", expertTime);
                        // The prices are sent as the raw entered strings, not as the converted
                        // integers.
                        rp.addRequestParameter("bottomPrice", lowstr);
                        rp.addRequestParameter("expertedPrice", expectstr);
                        ReqManager.getInstance(this).sendRequest(ReqEnum.CONFIRMACCEPTCONSULTATION, new ReqCallBack<DoctorOfflineDetailModle>() {
                            @Override
                            public void onReqSuccess(DoctorOfflineDetailModle result, String message) {
                                dismissProgressDialog();
                                showToast(message);
                                finish();
                            }

                            @Override
                            public void onReqFailed(String errorMsg) {
                                // On failure only the progress dialog is closed, and the screen
                                // stays open so the user can submit again.
                                dismissProgressDialog();
                            }
                        }, rp);
                    }
                } else {
                    showDialog("请输入正确价格");
                }
                break;
            case R.id.customprofileview_time:
                Bundle bundle = new Bundle();
                bundle.putString("expertTime", expertTime);
                // Passes the current time to the selector under request code 0.
                turnToActivityForResult(DecorateTimeSelecterActivity.class, bundle, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returned intent replaces the time, whatever the request or result code; if the extra
        // is absent, expertTime becomes null.
        if (data != null) {
            expertTime = data.getStringExtra("expertTime");
            customprofileview_time.setRightTVText(expertTime);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
