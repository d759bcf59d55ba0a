/*
 * Changes the payment password: the user types the old password, a new one and a confirmation, and
 * the old and new values are sent through ReqEnum.MODIFYPAYMENTPW. Each field's text watcher
 * copies its text into a String field and calls checkValidPassword, which only sets the submit
 * button's selected look. submit reads the EditTexts directly and applies its own checks before
 * sending. On success the server's message is shown as a toast and the screen closes; the
 * forgot-password item opens FindPwdStep1Activity.
 */
package com.obribex.doctor.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomEditText;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.lidroid.xutils.http.RequestParams;

public class PwdPayResetActivity extends EBBaseActivity implements View.OnClickListener {
    private CustomTitleBar titleBar;
    private CustomEditText firstEditText;
    private CustomEditText secondEditText;
    private CustomEditText thirdEditText;

    /**
     * Annotated for ButterKnife and read by checkValidPassword on every edit, so it must be bound
     * before the user types.
     */
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;
    /**
     * Copy of the second field (the new password), updated by that field's watcher. It stays null
     * until the field first changes, and checkValidPassword treats null as empty.
     */
    private String mInitPayPassword;
    /**
     * Copy of the first field (the old password), kept by its watcher.
     */
    private String mOldPayPassword;
    /**
     * Copy of the third field (the confirmation), kept by its watcher.
     */
    private String mPassPayPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_pwdpay);
        // initView must run first because initData uses the three fields that initView assigns.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * All three fields accept digits only, show masked characters and pass 6 to
     * ConfigManager.configEditTextLength.
     */
    public void initData() {
        firstEditText.getEditText().setHint("输入支付旧密码");
        firstEditText.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        firstEditText.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
        ConfigManager.configEditTextLength(firstEditText.getEditText(), 6);
        secondEditText.getEditText().setHint("输入支付新密码");
        secondEditText.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        secondEditText.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
        ConfigManager.configEditTextLength(secondEditText.getEditText(), 6);
        thirdEditText.getEditText().setHint("再次输入支付新密码");
        thirdEditText.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        thirdEditText.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
        ConfigManager.configEditTextLength(thirdEditText.getEditText(), 6);
    }

    public void initView() {
        titleBar = (CustomTitleBar) findViewById(R.id.edit_pwd_titlebar);
        firstEditText = (CustomEditText) findViewById(R.id.edit_pwd_first_et);
        secondEditText = (CustomEditText) findViewById(R.id.edit_pwd_second_et);
        thirdEditText = (CustomEditText) findViewById(R.id.edit_pwd_third_et);
        titleBar.setTitleClick(this);
        initEditTextWater();
    }

    /**
     * Adds one watcher per field. Each stores its field's text and rechecks all three values, so
     * the button state follows edits made in any order.
     */
    private void initEditTextWater() {
        firstEditText.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the old payment password after every change, including one that deletes
                // all of it.
                mOldPayPassword = s.toString();
                checkValidPassword();
            }
        });
        secondEditText.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mInitPayPassword = s.toString();
                checkValidPassword();
            }
        });
        thirdEditText.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPassPayPassword = s.toString();
                checkValidPassword();
            }
        });
    }

    /**
     * The button is selected only when the old and new passwords are 6 to 16 characters long and
     * the confirmation equals the new one. For example, old "123456", new "654321" and
     * confirmation "654321" select it, while confirmation "65432" clears it. The confirmation
     * needs no length test of its own, because it must equal the new password.
     */
    private void checkValidPassword() {
        if (!TextUtils.isEmpty(mOldPayPassword)
                && mOldPayPassword.length() >= 6
                && mOldPayPassword.length() <= 16
                && !TextUtils.isEmpty(mInitPayPassword)
                && mInitPayPassword.length() >= 6
                && mInitPayPassword.length() <= 16
                && !TextUtils.isEmpty(mPassPayPassword)
                && mInitPayPassword.equals(mPassPayPassword)) {
            mSubmitBtn.setSelected(true);
        } else {
            mSubmitBtn.setSelected(false);
        }
    }

    private void submit() {
        String oldPwd = firstEditText.getEditText().getText().toString();
        String newPwd = secondEditText.getEditText().getText().toString();
        String confirmPwd = thirdEditText.getEditText().getText().toString();
        // The checks run in order and show only the first failure: empty old password, then an
        // empty new password or confirmation, then any length other than exactly 6, then a
        // mismatch. For example, new "12345" with confirmation "12345" stops at the length check.
        // The old password gets no length check here.
        if (TextUtils.isEmpty(oldPwd)) {
            showDialog("旧密码不能为空");
        } else if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPwd)) {
            showDialog("新密码不能为空");
        } else if (newPwd.length() != 6 || confirmPwd.length() != 6) {
            showDialog("支付密码长度必须是6位");
        } else if (!newPwd.equals(confirmPwd)) {
            showDialog("两次输入密码不一致");
        } else {
            showProgressDialog("正在修改.....");
            RequestParams params = new RequestParams();
            // The new and old values travel as the parameters newPaymentPW and oldPaymentPW.
            params.addRequestParameter("newPaymentPW", newPwd);
            params.addRequestParameter("oldPaymentPW", oldPwd);
            ReqManager.getInstance(this).sendRequest(ReqEnum.MODIFYPAYMENTPW,
                    new ReqCallBack<ReqCallBack.Void>() {
                        @Override
                        public void onReqSuccess(ReqCallBack.Void result, String msg) {
                            // The toast shows the message the server returned, not a fixed text.
                            PwdPayResetActivity.this.showToast(msg);
                            dismissProgressDialog();
                            finish();
                        }

                        @Override
                        public void onReqFailed(String errorMsg) {
                            // A failure only closes the progress dialog, so the screen stays open
                            // with the entered values still in place.
                            dismissProgressDialog();
                        }
                    }, params);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                // The isFinishing check keeps finish from being called again while the activity is
                // already closing.
                if (!isFinishing())
                    finish();
                break;
            case R.id.title_bar_right:
                submit();
                break;
            case R.id.edit_pwd_forget_tv:
                turnToNextActivity(FindPwdStep1Activity.class);
                break;
            default:
                break;
        }
    }

    /**
     * This calls submit no matter what the button's selected state is, so submit's own checks are
     * the real gate.
     */
    @OnClick(R.id.submit_btn)
    protected void onClickSubmitBtn(View view) {
        submit();
    }
}
