/*
 * Turns a typed amount into a bank-channel deposit order through mRechargeApi. When the server
 * reports the order finished, it passes the order's trade number and the amount on to
 * ProfileChargeSubmitActivity and closes. The button first checks login; createRechargeOrder then
 * parses and checks the amount and shows a progress dialog, which is dismissed on success or
 * failure. mRechargeApi is null until the generated binder fills it, so createRechargeOrder
 * depends on that binding being in place.
 */
package com.obribex.doctor.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.obribex.commons.api.RechargeApi;
import com.obribex.commons.entity.request.RechargeRequest;
import com.obribex.commons.entity.response.RechargeResponse;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;

import java.math.BigDecimal;

import thunder.annotations.RpcService;

/**
 * 账户充值: the amount typed here becomes a deposit order, which is then paid by bank card in
 * ProfileChargeSubmitActivity.
 */
public class ProfileChargeActivity extends EBBaseActivity implements View.OnClickListener {

    private EditText mValueEt;

    /**
     * Written only by ProfileChargeActivity_Thunder.
     */
    @RpcService
    RechargeApi mRechargeApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_recharge);
        initSteps();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        ((CustomTitleBar) findViewById(R.id.common_titleBar)).setTitleClick(this);
        mValueEt = (EditText) findViewById(R.id.recharge_value_et);
        findViewById(R.id.recharge_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.recharge_btn:
                if (checkIsLogin()) {
                    createRechargeOrder();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The amount is rounded half up to cents, as the other top-up path does; under 0.1 yuan (or
     * not a number) nothing is sent.
     */
    private void createRechargeOrder() {
        String value = mValueEt.getText().toString().trim();
        final float money;
        try {
            // An empty box counts as 0 and then fails the minimum check below. For example, 12.345
            // becomes 12.35 and 0.004 becomes 0.00.
            money = TextUtils.isEmpty(value) ? 0f : new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        } catch (NumberFormatException e) {
            showDialog("\u8bf7\u8f93\u5165\u5927\u4e8e0.1\u5143\u4ee5\u4e0a\u7684\u91d1\u989d");
            return;
        }
        // For example, 0.05 is refused here, while 0.10 goes on.
        if (money < 0.1) {
            showDialog("\u8bf7\u8f93\u5165\u5927\u4e8e0.1\u5143\u4ee5\u4e0a\u7684\u91d1\u989d");
            return;
        }
        RechargeRequest request = new RechargeRequest();
        request.rechargeType = 3;
        request.channel = RechargeRequest.BANK_CHANNEL;
        request.paymentAmount = money;
        showProgressDialog("\u6b63\u5728\u521b\u5efa\u8ba2\u5355.");
        mRechargeApi.doDepositBookingRequest(request, new RpcServiceDoctorCallbackAdapter<RechargeResponse>(context) {
            @Override
            public void success(RechargeResponse response) {
                dismissProgressDialog();
                // As in DoctorPaySubmitActivity: only a finished order with a trade number goes on
                // to the bank card payment.
                if (response != null && response.processFinish != null && response.processFinish != 0) {
                    // money is the rounded amount, so an input of 12.345 reaches the submit screen
                    // as 12.35.
                    ProfileChargeSubmitActivity.startActivity(context, response.outTradeNo, money);
                    finish();
                }
            }

            @Override
            public void failed(String code, String msg) {
                // The adapter's own failure handling runs first, then the progress dialog is
                // closed.
                super.failed(code, msg);
                dismissProgressDialog();
            }
        });
    }
}
