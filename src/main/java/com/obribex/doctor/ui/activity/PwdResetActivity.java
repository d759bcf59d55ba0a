/*
 * Changes the login password: the user types the current password, a new one and a confirmation,
 * and the old and new values are sent through ReqEnum.MODIFYPASSWORD. Each field's text watcher
 * stores its text and calls checkValidPassword, which sets the submit button's selected look when
 * all three values look acceptable. submit reads the EditTexts again and enforces a new password
 * of 6 to 16 characters that matches the confirmation. On success the server's message is shown as
 * a toast and the screen closes.
 */
package com.obribex.doctor.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomEditText;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.lidroid.xutils.http.RequestParams;

public class PwdResetActivity extends EBBaseActivity implements View.OnClickListener {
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
     * Copy of the third field (the confirmation); null until that field first changes.
     */
    private String mPassPassword;
    /**
     * Copy of the second field (the new password).
     */
    private String mInitPassword;
    /**
     * Copy of the first field (the current password).
     */
    private String mOldPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_pwd);
        initView();
        // initData depends on the fields that initView assigns, so the two calls must stay in this
        // order.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * All three fields take any text in password form, and no length limit is set on them; the
     * 6-to-16 range is enforced only in checkValidPassword and submit.
     */
    public void initData() {
        firstEditText.getEditText().setHint("输入登录旧密码");
        firstEditText.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        secondEditText.getEditText().setHint("输入登录新密码");
        secondEditText.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        thirdEditText.getEditText().setHint("再次输入登录新密码");
        thirdEditText.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    public void initView() {
        titleBar = (CustomTitleBar) findViewById(R.id.edit_pwd_titlebar);
        titleBar.setTitleClick(this);
        firstEditText = (CustomEditText) findViewById(R.id.edit_pwd_first_et);
        secondEditText = (CustomEditText) findViewById(R.id.edit_pwd_second_et);
        thirdEditText = (CustomEditText) findViewById(R.id.edit_pwd_third_et);
        initEditTextWatcher();
    }

    /**
     * Each watcher stores its own field's text and rechecks all three values, so the button state
     * follows edits made in any order.
     */
    private void initEditTextWatcher() {
        firstEditText.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mOldPassword = s.toString();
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
                mInitPassword = s.toString();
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
                mPassPassword = s.toString();
                checkValidPassword();
            }
        });
    }

    /**
     * Returns the same value it applies to the button's selected state. For example, old "abcdef",
     * new "qwerty12" and confirmation "qwerty12" give true, while a 5-character old password gives
     * false. The confirmation is not length-checked, because it must equal the new password.
     */
    private boolean checkValidPassword() {
        if (!TextUtils.isEmpty(mOldPassword)
                && mOldPassword.length() >= 6
                && mOldPassword.length() <= 16
                && !TextUtils.isEmpty(mInitPassword)
                && mInitPassword.length() >= 6
                && mInitPassword.length() <= 16
                && !TextUtils.isEmpty(mPassPassword)
                && mInitPassword.equals(mPassPassword)) {
            mSubmitBtn.setSelected(true);
            return true;
        } else {
            mSubmitBtn.setSelected(false);
            return false;
        }
    }

    private void submit() {
        String oldPwd = firstEditText.getEditText().getText().toString();
        String newPwd = secondEditText.getEditText().getText().toString();
        String confirmPwd = thirdEditText.getEditText().getText().toString();
        // The checks run in order and show only the first failure. For example, new "abc12" with
        // confirmation "abc12" fails the 6-to-16 length check, as would any 17-character value.
        // The current password is only checked for being empty.
        if (TextUtils.isEmpty(oldPwd)) {
            showDialog("请输入您当前的登录密码");
        } else if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPwd)) {
            showDialog("请输入您的新密码");
        } else if (newPwd.length() < 6
                || newPwd.length() > 16
                || confirmPwd.length() < 6
                || confirmPwd.length() > 16) {
            showDialog("密码长度必须大于等于6位小于等于16位");
        } else if (!newPwd.equals(confirmPwd)) {
            showDialog("两次输入密码不一致");
        } else {
            showProgressDialog("正在提交.....");
            RequestParams params = new RequestParams();
            // The new and old values travel as the parameters newPassword and oldPassword.
            params.addRequestParameter("newPassword", newPwd);
            params.addRequestParameter("oldPassword", oldPwd);
            ReqManager.getInstance(this).sendRequest(ReqEnum.MODIFYPASSWORD,
                    new ReqCallBack<ReqCallBack.Void>() {
                        @Override
                        public void onReqSuccess(ReqCallBack.Void result, String message) {
                            // The toast shows the message returned with the success callback.
                            PwdResetActivity.this.showToast(message);
                            dismissProgressDialog();
                            finish();
                        }

                        @Override
                        public void onReqFailed(String errorMsg) {
                            // A failure only closes the progress dialog, so the user can edit the
                            // fields and submit again.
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
     * This calls submit no matter what the button's selected state is, so submit's checks decide
     * whether a request goes out.
     */
    @OnClick(R.id.submit_btn)
    protected void clickSubmitBtn(View view) {
        submit();
    }
}
