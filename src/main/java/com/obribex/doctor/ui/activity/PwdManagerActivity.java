/*
 * Shows the password management screen, with one row for the login password and one for the
 * payment password. onCreate inflates the layout, wires the clicks, and asks the server whether a
 * payment password exists. The reply sets isReset, which onClick later reads. When it is true, the
 * payment row opens the reset screen. Otherwise the row opens the set screen for a result, and a
 * RESULT_OK coming back closes this screen.
 */
package com.obribex.doctor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomProfileView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;

/**
 * 密码管理
 */
public class PwdManagerActivity extends EBBaseActivity implements View.OnClickListener {
    private CustomTitleBar titleBar;
    private CustomProfileView login_pwd_view, pay_pwd_view;
    /**
     * Stays false until a reply of 1 arrives, so a tap before the reply takes the set path.
     */
    private boolean isReset = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwdmanager);
        initViews();
        checkPwdExist();
    }

    private void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titleBar);
        // Sends title bar clicks to onClick, where the left button's id finishes the activity.
        titleBar.setTitleClick(this);
        login_pwd_view = (CustomProfileView) findViewById(R.id.login_pwd_view);
        pay_pwd_view = (CustomProfileView) findViewById(R.id.pay_pwd_view);
        login_pwd_view.setOnClickListener(this);
        pay_pwd_view.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.title_bar_left://返回
                finish();
                break;
            case R.id.login_pwd_view://登录密码
                // Each row navigates only when checkIsLogin() returns true.
                if(checkIsLogin()) {
                    turnToNextActivity(PwdResetActivity.class);
                }
                break;
            case R.id.pay_pwd_view://支付密码
                if(checkIsLogin()) {
                    if (isReset)
                        turnToNextActivity(PwdPayResetActivity.class);
                    else {
                        // The set screen gets UPDATE=true and is started for a result, so its
                        // outcome returns to onActivityResult.
                        bundle = new Bundle();
                        bundle.putBoolean("UPDATE", true);
                        turnToActivityForResult(PwdPaySetActivity.class,bundle);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK closes this screen, for example after the set screen
        // reports success.
        if(resultCode == RESULT_OK) {
            this.finish();
        }
    }

    /**
     * 检查支付密码是否存在
     */
    private void checkPwdExist() {
        ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYUSEREXISTPAYMENTPW,
                new ReqCallBack<Integer>() {
                    @Override
                    public void onReqSuccess(Integer result, String msg) {
                        // The progress dialog is dismissed on both paths. A null result leaves the
                        // rows and isReset unchanged.
                        dismissProgressDialog();
                        if (result != null) {
                            pay_pwd_view.setVisibility(View.VISIBLE);
                            login_pwd_view.setVisibility(View.VISIBLE);
                            // A result of 1 selects the reset path. Any other value, such as 0,
                            // selects the set path and relabels the payment row.
                            if (result == 1) {
                                isReset = true;
                            } else {
                                isReset = false;
                                pay_pwd_view.getLeftTV().setText("设置支付密码");
                            }
                        }
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    protected void reloadData() {
        // A reload repeats the existence query, which may flip isReset and the row label.
        checkPwdExist();
    }
}
