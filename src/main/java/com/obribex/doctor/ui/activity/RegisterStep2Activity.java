/*
 * Finishes registration by collecting a password twice and sending it with the phone, verification
 * value and invite code read from the launching Intent's extras. On submit it checks that both
 * entries are non-empty, equal and 6 to 16 characters, then posts the register request. On success
 * it saves the returned user, refreshes the doctor profile and opens the profile detail screen.
 * Each of the two fields is paired with a delete button that is shown only while the field has
 * text and that clears it.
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

import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.Statistic;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.AppSyncManager;
import com.obribex.doctor.ui.entity.EBUser;
import com.lidroid.xutils.http.RequestParams;

public class RegisterStep2Activity extends EBBaseActivity implements View.OnClickListener{

	private CustomTitleBar titleBar;
	private EditText telEditText, pwdEditText;
	private ImageButton telDeleteButton,pwdDeleteButton;
	/**
	 * These values are set only by parseIntentBundle and stay null when the Intent carries no
	 * extras.
	 */
	private String telephone, validCode,inviteCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_step2);
		initView();
		initData();
		// Runs after the views are set up; its values are needed only once submit runs.
		parseIntentBundle();
	}
	
	private void initView(){
		titleBar = (CustomTitleBar) findViewById(R.id.login_titlebar);
		telEditText = (EditText) findViewById(R.id.layout_tel_edittext);
		telDeleteButton = (ImageButton) findViewById(R.id.tel_edittext_right_image);
		initListener(telEditText, telDeleteButton);
		pwdDeleteButton = (ImageButton) findViewById(R.id.code_edittext_right_image1);
		pwdEditText = (EditText) findViewById(R.id.layout_code_edittext);
		initListener(pwdEditText, pwdDeleteButton);
		titleBar.setTitleClick(this);
		findViewById(R.id.bt_submit).setOnClickListener(this);
	}
	
	private void parseIntentBundle(){
		Intent intent = this.getIntent();
	    if (intent != null) {
	    	Bundle bundle = intent.getExtras();
	    	if(bundle!=null){
	    		telephone=bundle.getString("phone");
                // The verification value comes from the "name" extra and the invite code from the
                // "data" extra.
                validCode=bundle.getString("name");
                inviteCode=bundle.getString("data");
	    	}
	    }
	}
	
	private void initData(){
		// The field named telEditText is the first password entry here, so both fields are masked.
		telEditText.setHint("输入密码");
		pwdEditText.setHint("再次输入");
		pwdEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		telEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
	}
	
	private void submit(){
		ConfigManager.hideTheKeyboard(this, telEditText);
		String tempPwd = telEditText.getText().toString().trim();
		String pwd = pwdEditText.getText().toString().trim();
		// Both entries are trimmed, and both must be non-empty before they are compared.
		if (TextUtils.isEmpty(tempPwd)||TextUtils.isEmpty(pwd)) {
			showDialog("密码不允许为空");
			return;
		}
		// Comparison uses the trimmed strings, so entries that differ only in surrounding spaces
		// count as equal.
		if(!tempPwd.equals(pwd)){
			showDialog("两次输入密码不一致");
			return;
		}
		// Example: "12345" is rejected, while six to sixteen characters pass.
		if(pwd.length()<6||pwd.length()>16){
			showDialog("密码长度必须大于等于6位小于等于16位");
			return;
		}
		showProgressDialog("正在注册.....");
		final String password = pwd;
		RequestParams params = new RequestParams();
		params.addRequestParameter("mobile", telephone);
		params.addRequestParameter("password", password);
		params.addRequestParameter("validCode", validCode);
		params.addRequestParameter("inviteCode", inviteCode);
		ReqManager.getInstance(this).sendRequest(ReqEnum.USERREGISTER, new ReqCallBack<EBUser>() {
			@Override
			public void onReqSuccess(EBUser result, String msg) {
				// On success the server's message is shown rather than a fixed text.
				showToast(msg);
				dismissProgressDialog();
                // The user is saved only for a non-null result; the profile refresh and navigation
                // run either way.
                if(result!=null) {
                    LoginManager.getInstance().saveUser(result.getId(),result.getAccessToken(), result.getRefreshToken() ,result.getName());
                    SettingUtil.setUserTel(telephone);
                }
                AppSyncManager.getInstance(RegisterStep2Activity.this).refreshDoctorProfile();
				Bundle bundle=new Bundle();
				bundle.putBoolean("BOOLEAN", true);
				bundle.putBoolean("isShowExit",false);
				turnToActivity(ProfileMyDetailActivity.class,bundle);
                Statistic.onEvent(context,"passwordFinishClick",true);
			}
			@Override
			public void onReqFailed(String errMsg) {
                dismissProgressDialog();
                showToast(errMsg);
                Statistic.onEvent(context,"passwordFinishClick",false);
			}
		}, params);
	}

	/** 设置EditText的监听事件*/
    private void initListener(final EditText editText,final ImageButton deteleButton) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
    	    public void onTextChanged(CharSequence s, int start, int before,
    			    int count) {
    	    	// INVISIBLE rather than GONE keeps the button's space, so the field doesn't shift
    	    	// as text appears.
    	    	if (editText.getText().toString().length()>0) {
    	    		deteleButton.setVisibility(View.VISIBLE);
    			}else {
    	    		deteleButton.setVisibility(View.INVISIBLE);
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
    	deteleButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
            // Clearing the text fires onTextChanged, which hides this button again.
            editText.setText("");}
    	});
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with a slide-down exit animation and still passes the event on to the
		// superclass.
		if(keyCode==KeyEvent.KEYCODE_BACK){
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
        case R.id.bt_submit:
           submit();
            break;
		// The title bar's right action submits in the same way as the submit button.
		case R.id.title_bar_right:
           submit();
			break;
		}
	}
    
}
