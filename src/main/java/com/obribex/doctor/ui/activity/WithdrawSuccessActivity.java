/*
 * Shows the outcome of a withdrawal: the bank name with the card's last four digits, and the
 * amount in yuan, read from the intent extras withdrawValue, cardNumber and SelectedBank. The
 * title bar's left button and the submit button both just close the screen.
 */
package com.obribex.doctor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;

public class WithdrawSuccessActivity extends EBBaseActivity {
    @BindView(R.id.common_titleBar)
    CustomTitleBar mCommonTitlebar;
    @BindView(R.id.bankcard_tv)
    TextView mBankcardTv;
    @BindView(R.id.withdraw_value_tv)
    TextView mWithdrawValueTv;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_sucess);
        initSteps();
    }

    @Override
    protected void initTopBarViews() {
        mCommonTitlebar.getB_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initExtraIntentData() {
        Intent intent = getIntent();
        String withdrawValue = intent.getStringExtra("withdrawValue");
        String cardNumber = intent.getStringExtra("cardNumber");
        String SelectedBank = intent.getStringExtra("SelectedBank");
        // Missing values are replaced before concatenation, since appending a null String would
        // print "null" in the label.
        if (TextUtils.isEmpty(SelectedBank)) {
            SelectedBank = "";
        }
        if (TextUtils.isEmpty(cardNumber)) {
            cardNumber = "****";
        }
        // Keeps only the last four characters, so "1234567890123456" shows as "3456". A missing
        // number shows "****", and a shorter value such as "12" is shown whole.
        if (cardNumber.length() >= 4) {
            cardNumber = cardNumber.substring(cardNumber.length() - 4);
        }
        mBankcardTv.setText(SelectedBank + "  尾号" + cardNumber);
        // With no amount extra, the text reads "0.0元".
        if (TextUtils.isEmpty(withdrawValue)) {
            withdrawValue = "0.0";
        }
        mWithdrawValueTv.setText(withdrawValue + "元");
    }

    @Override
    protected void initOthers() {
        mSubmitBtn.setSelected(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.submit_btn)
    protected void doSubmitBtnClick(View v) {
        finish();
    }

}
