/*
 * Changes the account's mobile number in two server steps, with a countdown that limits how often
 * a validation code can be requested. The code button runs getValidCode, which checks the number,
 * starts a 60-second countdown and hands the number to ValidCodeUtil. The title bar's right item
 * runs checkValidCode, which verifies the number and code with the server and, on success, chains
 * into modifyMobile; modifyMobile submits the new number and closes the screen. The countdown
 * state (handler, time and canRsend) is shared by the timer methods and getValidCode, and
 * stopAutoFlowTimer resets all three.
 */
package com.obribex.doctor.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.PhoneUtil;
import com.obribex.commons.util.ValidCodeUtil;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.lidroid.xutils.http.RequestParams;

@SuppressLint({ "HandlerLeak", "DefaultLocale" })
public class ModifyMobileActivity extends EBBaseActivity implements  View.OnClickListener{

	private ImageButton telDeleteButton;

	private ImageButton codeDeleteButton;
	
	private EditText telEditText,codeEditText;
	
	// Non-null only while a countdown runs; startAutoFlowTimer creates it and stopAutoFlowTimer
	// sets it back to null.
	private Handler handler;
	
    // Delay between ticks in milliseconds, so each tick counts one second.
    private static final long TIMESPAN  = 1000;
    
    private static final int TOTAL_TIME = 60;       //间隔时间 秒为单位
    
    // Ticks elapsed in the current countdown; stopAutoFlowTimer resets it to 0.
    private int time;
    
    private TextView getvalidcodeView;
    
    // False while a countdown runs; getValidCode requests a new code only when it is true.
    private boolean canRsend = true;
    
	private CustomTitleBar titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findpwd_step1);
		initView();
	}

	@Override
	protected void onDestroy() {
		// Removes any queued tick so the handler stops updating the label once the activity is
		// destroyed.
		stopAutoFlowTimer();
		super.onDestroy();
	}

	private void initView() {
		titleBar = (CustomTitleBar) findViewById(R.id.login_titlebar);
		titleBar.getEtv_title().setText("修改手机号");
		telEditText = (EditText) findViewById(R.id.layout_tel_edittext);
		telDeleteButton = (ImageButton) findViewById(R.id.tel_edittext_right_image);
		initListener(telEditText, telDeleteButton);
		codeEditText = (EditText) findViewById(R.id.layout_code_edittext);
		codeDeleteButton = (ImageButton) findViewById(R.id.code_edittext_right_image1);
		initListener(codeEditText, codeDeleteButton);
		getvalidcodeView = (TextView) findViewById(R.id.getvalidcode_btn);
		getvalidcodeView.setOnClickListener(this);
		titleBar.setTitleClick(this);
	}
	
	@SuppressLint("DefaultLocale")
	public void startAutoFlowTimer(){
        // stopAutoFlowTimer always sets handler to null, so the check below always passes and
        // every call restarts the countdown from zero.
        stopAutoFlowTimer();
        if (handler == null) {
        	String text = String.format("请等待%d秒", TOTAL_TIME);
        	getvalidcodeView.setText(text);
            handler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    // Each tick adds one. With TOTAL_TIME at 60 the label counts down 59, 58 and
                    // so on to 1, and the 60th tick, about 60 seconds after the start, stops the
                    // timer.
                    time = time + 1;
                    if (time >= TOTAL_TIME) {
                    	stopAutoFlowTimer();
                    }else{
                    	String text = String.format("请等待%d秒", TOTAL_TIME - time);
                		getvalidcodeView.setText(text);
                    }
                    // Once stopAutoFlowTimer has run, handler is null and no further tick is
                    // scheduled; otherwise the next tick is queued on this same handler one
                    // TIMESPAN later.
                    if (handler != null) {
                        Message newMsg = handler.obtainMessage(0);
                        sendMessageDelayed(newMsg, TIMESPAN);
                    }else{
                    	stopAutoFlowTimer();
                    }
                }
            };
            // Blocks further code requests until the countdown ends or is stopped.
            canRsend = false;
            Message newMsg = handler.obtainMessage(0);
            handler.sendMessageDelayed(newMsg, TIMESPAN);
        }
    }
    
    // Removes pending ticks, resets the count and the resend flag, and restores the resend label;
    // both the failure callback in getValidCode and onDestroy depend on it.
    public void stopAutoFlowTimer(){
    	getvalidcodeView.setText("重发验证码");
    	if (handler != null) {
    		handler.removeMessages(0);
		}
        time = 0;
        canRsend = true;
        handler = null;
    }
	
	// Checks the input locally before any request: an invalid number or an empty code shows a
	// dialog and sends nothing. The number is trimmed, but the code is not.
	private void checkValidCode(){
		ConfigManager.hideTheKeyboard(this, telEditText);
		String mobile = telEditText.getText().toString().trim();
		String code = codeEditText.getText().toString();
		if (!PhoneUtil.isMobileNO(mobile)) {
			showDialog("输入正确手机号码");
			return;
		}	
		if (TextUtils.isEmpty(code)) {
			showDialog("验证码不允许为空");
			return;
		}
		// The progress dialog stays up across both requests; on success it is left open for
		// modifyMobile, which dismisses it when its own request ends.
		showProgressDialog("正在验证.....");
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("mobile", mobile);
		params.addQueryStringParameter("validCode", code);
		ReqManager.getInstance(this).sendRequest(ReqEnum.CHECKVALIDCODE, new ReqCallBack<ReqCallBack.Void>() {

			@Override
			public void onReqSuccess(ReqCallBack.Void result, String msg) {
				showToast(msg);
				modifyMobile();
			}

			@Override
			public void onReqFailed(String errorMsg) {
				dismissProgressDialog();
			}
		}, params);
	}

	private void modifyMobile(){
		String mobile = telEditText.getText().toString().trim();
		RequestParams params = new RequestParams();
		// Unlike the check request, the new number is sent as a request parameter rather than as a
		// query-string parameter.
		params.addRequestParameter("newMobile", mobile);
		ReqManager.getInstance(this).sendRequest(ReqEnum.MODIFYMOBILE, new ReqCallBack<ReqCallBack.Void>() {

			@Override
			public void onReqSuccess(ReqCallBack.Void result, String msg) {
				showToast(msg);
				dismissProgressDialog();
				finish();
			}

			@Override
			public void onReqFailed(String errorMsg) {
				dismissProgressDialog();
			}
		}, params);
	}
	
	// Shows the clear button only while the field has text, and the button empties the field;
	// setting the empty text fires onTextChanged again, which hides the button.
	private void initListener(final EditText editText, final ImageButton deteleButton){
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (editText.getText().toString().length() > 0) {
					deteleButton.setVisibility(View.VISIBLE);
				} else {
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
		
		// 清空文本内容
		deteleButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				editText.setText("");
			}
		});
	}
	
	// Does nothing while canRsend is false, so taps during a countdown send no request. The
	// countdown starts before ValidCodeUtil is constructed, and onFailed stops it so the user can
	// retry at once.
	private void getValidCode(){
		String mobile = telEditText.getText().toString().trim();
		if (!PhoneUtil.isMobileNO(mobile)) {
			showDialog("输入正确手机号码");
			return;
		}
		if (canRsend) {
			startAutoFlowTimer();
			new ValidCodeUtil(mobile, 2, null, null, null, new RpcServiceDoctorCallbackAdapter<ReqCallBack.Void>(this) {

				@Override
				public void success(ReqCallBack.Void result) {
				}
				
				@Override
                public void onFailed(String code, String message) {
					super.onFailed(code, message);
					stopAutoFlowTimer();
					showToast(message);
                }
			});
		}
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id: the left title item closes the screen, the right title item
		// verifies the code and submits the number, and the code button requests a code.
		switch (v.getId()) {
		case R.id.title_bar_left:
			finish();
			break;
		case R.id.title_bar_right:
			checkValidCode();
			break;
		case R.id.getvalidcode_btn:
			getValidCode();
			break;
		default:
			break;
		}
	}
}
