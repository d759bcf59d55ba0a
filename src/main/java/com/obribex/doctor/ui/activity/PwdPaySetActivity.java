/*
 * Sets a payment password without asking for an old one: the user types a 6-digit password twice,
 * and it is sent through ReqEnum.MODIFYPAYMENTPW with only the newPaymentPW parameter. Submission
 * comes from the title bar's right item, and no text watcher tracks the fields. On success the
 * activity returns RESULT_OK with the boolean extra "RefreshKey" set to true for its caller, then
 * finishes.
 */
package com.obribex.doctor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import butterknife.BindView;

import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomEditText;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.lidroid.xutils.http.RequestParams;

public class PwdPaySetActivity extends EBBaseActivity implements View.OnClickListener {
    /**
     * These views are annotated for ButterKnife and are also assigned by findViewById in initView,
     * so they hold the layout's views after onCreate either way.
     */
    @BindView(R.id.edit_pwd_titlebar)
    CustomTitleBar mEditPwdTitlebar;

    @BindView(R.id.edit_pwd_second_et)
    CustomEditText mEditPwdSecondEt;

    @BindView(R.id.edit_pwd_third_et)
    CustomEditText mEditPwdThirdEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_setpwdpay);
        // initView must run before initData, which uses the views that initView assigns.
        initView();
        initData();
    }

    /**
     * Both fields accept digits only, show masked characters and pass 6 to
     * ConfigManager.configEditTextLength.
     */
    public void initData() {
        mEditPwdSecondEt.getEditText().setHint("请输入支付密码");
        mEditPwdSecondEt.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditPwdSecondEt.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
        ConfigManager.configEditTextLength(mEditPwdSecondEt.getEditText(), 6);

        mEditPwdThirdEt.getEditText().setHint("请再次输入支付密码");
        mEditPwdThirdEt.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditPwdThirdEt.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
        ConfigManager.configEditTextLength(mEditPwdThirdEt.getEditText(), 6);
    }

    public void initView() {
        mEditPwdTitlebar = (CustomTitleBar) findViewById(R.id.edit_pwd_titlebar);
        mEditPwdSecondEt = (CustomEditText) findViewById(R.id.edit_pwd_second_et);
        mEditPwdThirdEt = (CustomEditText) findViewById(R.id.edit_pwd_third_et);
        mEditPwdTitlebar.setTitleClick(this);
    }

    private void submit() {
        String newPwd = mEditPwdSecondEt.getEditText().getText().toString();
        String confirmPwd = mEditPwdThirdEt.getEditText().getText().toString();
        // The checks run in order and show only the first failure: an empty field, then any length
        // other than exactly 6, then a mismatch. For example, "123456" with confirmation "123465"
        // passes the length check and fails on the mismatch.
        if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPwd)) {
            showDialog("新密码不能为空");
        } else if (newPwd.length() != 6 || confirmPwd.length() != 6) {
            showDialog("支付密码长度必须是6位");
        } else if (!newPwd.equals(confirmPwd)) {
            showDialog("两次输入密码不一致");
        } else {
            showProgressDialog("正在修改.....");
            RequestParams params = new RequestParams();
            // Unlike the reset screen, no oldPaymentPW parameter is added here.
            params.addRequestParameter("newPaymentPW", newPwd);
            ReqManager.getInstance(this).sendRequest(ReqEnum.MODIFYPAYMENTPW,
                    new ReqCallBack<ReqCallBack.Void>() {
                        @Override
                        public void onReqSuccess(ReqCallBack.Void result, String msg) {
                            PwdPaySetActivity.this.showToast(msg);
                            dismissProgressDialog();
                            Intent intent = new Intent();
                            // The caller receives RESULT_OK together with RefreshKey set to true
                            // in the returned Intent.
                            intent.putExtra("RefreshKey", true);
                            PwdPaySetActivity.this.setResult(RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        public void onReqFailed(String errorMsg) {
                            // A failure only closes the progress dialog; the screen stays open and
                            // returns no result.
                            dismissProgressDialog();
                        }
                    }, params);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                if (!isFinishing())
                    finish();
                break;
            case R.id.title_bar_right:
                submit();
                break;
            // Opens the first step of the find-password flow.
            case R.id.edit_pwd_forget_tv:
                turnToNextActivity(FindPwdStep1Activity.class);
                break;
            default:
                break;
        }
    }

}
