/*
 * Second step of password recovery: reads the phone number passed from step 1, takes a new
 * password twice and sends it to the server. The layout reuses the step-1 field IDs: the field
 * named telEditText holds the first password entry and pwdEditText holds the second. initData
 * turns both into masked password inputs. submit checks the entries in order (empty, mismatch,
 * length) before sending MODIFYPASSWORD, and the screen closes on success.
 */
package com.obribex.doctor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.lidroid.xutils.http.RequestParams;

public class FindPwdStep2Activity extends EBBaseActivity implements
        View.OnClickListener {
    private CustomTitleBar titleBar;
    private EditText telEditText;
    private EditText pwdEditText;
    private ImageButton telDeleteButton;
    private ImageButton pwdDeleteButton;
    /**
     * Holds the number from the "phone" extra; stays null when the intent has no extras or no such
     * key.
     */
    private String telephone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpwd_step2);
        // The bundle is parsed before the request can be sent, so telephone is set by the time
        // submit runs.
        parseIntentBundle();
        initView();
        initData();
    }

    /**
     * 解析传过来的Bundle对象<br/>
     * 1. 电话号码
     */
    private void parseIntentBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                telephone = bundle.getString("phone");
            }
        }
    }

    private void initView() {
        titleBar = (CustomTitleBar) findViewById(R.id.login_titlebar);
        // Despite its name, this field takes the new password, as initData sets its hint and input
        // type.
        telEditText = (EditText) findViewById(R.id.layout_tel_edittext);
        telDeleteButton=(ImageButton) findViewById(R.id.tel_edittext_right_image);
        initListener(telEditText, telDeleteButton);
        pwdDeleteButton=(ImageButton) findViewById(R.id.code_edittext_right_image1);
        pwdEditText = (EditText) findViewById(R.id.layout_code_edittext);
        initListener(pwdEditText,pwdDeleteButton);
        titleBar.setTitleClick(this);
        findViewById(R.id.bt_submit).setOnClickListener(this);
    }

    /**
     * 修改密码接口 <br/>
     * 成功之后关闭当前页面
     */
    private void submit() {
        ConfigManager.hideTheKeyboard(this, telEditText);
        // Both entries are trimmed, so leading or trailing spaces are handled alike in the
        // equality check below.
        String pwdone = telEditText.getText().toString().trim();
        String pwdtwo = pwdEditText.getText().toString().trim();
        // Checks run in order: an empty entry, then a mismatch, then length. For example, "abc12"
        // matches its repeat but fails at 5 characters, while "abc123" passes at 6.
        if (TextUtils.isEmpty(pwdone) || TextUtils.isEmpty(pwdtwo)) {
            showDialog("密码不允许为空");
            return;
        }
        if (!pwdone.equals(pwdtwo)) {
            showDialog("两次输入密码不一致");
            return;
        }
        // The bound is inclusive on both ends: 6 to 16 characters are accepted.
        if (pwdtwo.length() < 6 || pwdtwo.length() > 16) {
            showDialog("密码长度必须大于等于6位小于等于16位");
            return;
        }
        showProgressDialog("正在修改.....");
        RequestParams params = new RequestParams();
        // Unlike step 1, the values are added with addRequestParameter rather than as query-string
        // parameters.
        params.addRequestParameter("newPassword", pwdone);
        params.addRequestParameter("mobile", telephone);
        ReqManager.getInstance(this).sendRequest(
                ReqEnum.MODIFYPASSWORD, new ReqCallBack<ReqCallBack.Void>() {
                    @Override
                    public void onReqSuccess(ReqCallBack.Void result, String requestID) {
                        // On success the toast shows the second callback argument and the screen
                        // closes. On failure only the progress dialog closes and the entries stay.
                        showToast(requestID);
                        dismissProgressDialog();
                        finish();
                    }

                    @Override
                    public void onReqFailed(String failedMsg) {
                        dismissProgressDialog();
                    }

                }, params);
    }

    /**
     * 添加右边的删除按钮的监听事件
     */
    private void initListener(final EditText editText,final ImageButton deleteButton) {
        // Same clear-button wiring as in step 1: visible only while the field has text, and a tap
        // empties the field.
        editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
		        if (editText.getText().toString().length() > 0) {
		        	deleteButton.setVisibility(View.VISIBLE);
		        } else {
		        	deleteButton.setVisibility(View.INVISIBLE);
		        }
			}
	
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
	
			@Override
			public void afterTextChanged(Editable s) {
			}
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });

    }

    private void initData() {
        telEditText.setHint("输入新密码");
        pwdEditText.setHint("再次输入");
        // setInputType replaces the whole type, so combining the text class with the password
        // variation masks both entries.
        pwdEditText.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        telEditText.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen with the slide_down_out exit animation and no enter animation.
        // The key is still passed to super, which returns its result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, R.anim.slide_down_out);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            // The submit button and the right title button share the same submit path.
            case R.id.bt_submit:
            case R.id.title_bar_right:
                submit();
                break;
            default:
                break;

        }
    }

}
