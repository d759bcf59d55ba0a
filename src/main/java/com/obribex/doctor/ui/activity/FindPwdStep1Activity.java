/*
 * First step of password recovery: checks the mobile number, requests an SMS code, runs a
 * 60-second resend countdown and verifies the code with the server. A content observer on the SMS
 * provider fills the code field when a code arrives. The countdown state lives in handler, time
 * and canRsend, which startAutoFlowTimer sets and stopAutoFlowTimer resets. getValidCode reads
 * canRsend to decide whether a new request may go out. A successful check opens
 * FindPwdStep2Activity with the number under the key "phone".
 */
package com.obribex.doctor.ui.activity;

import android.annotation.SuppressLint;
import android.database.ContentObserver;
import android.net.Uri;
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

import com.obribex.commons.listener.VerifyCodeCallback;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.manager.VerifyCodeManager;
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

@SuppressLint({"HandlerLeak", "DefaultLocale"})
public class FindPwdStep1Activity extends EBBaseActivity implements
        View.OnClickListener {
    private CustomTitleBar titleBar;
    private EditText telEditText;
    private EditText mVerifyCodeEditText;
    private ImageButton telDeleteButton;
    private ImageButton codeDeleteButton;
    private TextView getvalidcodeView;
    private Handler handler;
    // Resend gate: false while a countdown is running, so getValidCode ignores taps; only
    // stopAutoFlowTimer sets it back to true.
    private boolean canRsend = true;
    private final static int TOTAL_TIME = 60;
    // Count of elapsed one-second ticks, from 0 up to TOTAL_TIME.
    private int time;
    // Delay in milliseconds between countdown ticks.
    private static final long TIMESPAN = 1000;
    private ContentObserver mContentObserver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initSteps so that the view lookups made during setup find the
        // inflated views.
        setContentView(R.layout.activity_findpwd_step1);
        initSteps();
    }

    @Override
    protected void initOthers(){
        super.initOthers();
        // The callback only writes non-empty codes, and it puts the cursor after the last digit so
        // typing continues at the end.
        mContentObserver = new VerifyCodeManager().createContentObserverInstance(this,new VerifyCodeCallback() {
            @Override
            public void callback(String verifyCode) {
                if(!TextUtils.isEmpty(verifyCode)){
                    mVerifyCodeEditText.setText(verifyCode);
                    mVerifyCodeEditText.setSelection(verifyCode.length());
                }
            }
        });
        getContentResolver().registerContentObserver(Uri.parse("content://sms"), true, mContentObserver);
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getContentResolver().unregisterContentObserver(mContentObserver);
        // Pending ticks are removed and the handler cleared so no countdown message reaches the
        // views after the activity is gone.
        if (handler != null) {
            handler.removeMessages(0);
            handler = null;
        }
    }

    private void initView() {
        titleBar = (CustomTitleBar) findViewById(R.id.login_titlebar);
        telEditText = (EditText) findViewById(R.id.layout_tel_edittext);
        telDeleteButton=(ImageButton) findViewById(R.id.tel_edittext_right_image);
        initListener(telEditText, telDeleteButton);
        mVerifyCodeEditText = (EditText) findViewById(R.id.layout_code_edittext);
        codeDeleteButton=(ImageButton) findViewById(R.id.code_edittext_right_image1);
        initListener(mVerifyCodeEditText,codeDeleteButton);
        getvalidcodeView = (TextView) findViewById(R.id.getvalidcode_btn);
        getvalidcodeView.setOnClickListener(this);
        titleBar.setTitleClick(this);
    }
    @SuppressLint("DefaultLocale")
	public void startAutoFlowTimer() {
        // stopAutoFlowTimer always leaves handler null, so the branch below always runs and any
        // running countdown restarts from 60 with time back at 0.
        stopAutoFlowTimer();
        if (handler == null) {
            String string = String.format("请等待%d秒", TOTAL_TIME);
            getvalidcodeView.setText(string);
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Each tick adds one second. For example, after the first tick time is 1 and
                    // the label shows 59; at time 60 the timer stops instead.
                    time++;
                    if (time >= TOTAL_TIME) {
                        stopAutoFlowTimer();
                    } else {
                        int remaindTime = TOTAL_TIME - time;
                        String string =  String.format("请等待%d秒", remaindTime);
                        getvalidcodeView.setText(string);
                    }
                    // After stopAutoFlowTimer has run, handler is null, so no further tick is
                    // queued and the countdown ends. Otherwise the next tick is posted on this
                    // same handler.
                    if (handler != null) {
                        Message msg_new = handler.obtainMessage(0);
                        sendMessageDelayed(msg_new, TIMESPAN);
                    } else {
                        stopAutoFlowTimer();
                    }
                }
            };
            // The gate closes before the first tick is queued, so a second tap during the
            // countdown cannot send another request.
            canRsend = false;
            Message msg = handler.obtainMessage(0);
            handler.sendMessageDelayed(msg, TIMESPAN);
        }
    }

    /**
     * 停止定时器
     */
    public void stopAutoFlowTimer() {
        // This resets the label, drops queued ticks, zeroes the count and reopens the gate.
        // onFailed in getValidCode calls it so the user can retry at once.
        getvalidcodeView.setText("重发验证码");
        if (handler != null) {
            handler.removeMessages(0);
        }
        time = 0;
        canRsend = true;
        handler = null;
    }

    /**
     * 检查验证码是否正确<br/>
     * 访问网络
     */
    private void checkValidCode() {
        // The number is trimmed but the code is not. The number is checked before the code, so a
        // bad number is reported first.
        ConfigManager.hideTheKeyboard(this, telEditText);
        final String telephone = telEditText.getText().toString().trim();
        String code = mVerifyCodeEditText.getText().toString();
        if (!PhoneUtil.isMobileNO(telephone)) {
            showDialog("输入正确手机号码");
            return;
        } else if (TextUtils.isEmpty(code)) {
            showDialog("验证码不允许为空");
            return;
        }
        else {
            showProgressDialog("正在验证.....");
            RequestParams params = new RequestParams();
            // Both values travel as query-string parameters of the CHECKVALIDCODE request.
            params.addQueryStringParameter("mobile", telephone);
            params.addQueryStringParameter("validCode", code);
            ReqManager.getInstance(this).sendRequest(ReqEnum.CHECKVALIDCODE,
                    new ReqCallBack<ReqCallBack.Void>() {
                        @Override
                        public void onReqSuccess(ReqCallBack.Void result, String requestID) {
                            // The toast shows the second callback argument. The number is passed
                            // on under "phone", the key FindPwdStep2Activity reads.
                            showToast(requestID);
                            dismissProgressDialog();
                            Bundle bundle = new Bundle();
                            bundle.putString("phone", telephone);
                            turnToActivity(FindPwdStep2Activity.class, bundle);

                        }

                        @Override
                        public void onReqFailed(String failedMsg) {
                            // On failure only the progress dialog closes; this callback shows no
                            // message.
                            dismissProgressDialog();
                        }

                    }, params);
        }
    }

    /**
     * 添加右边的删除按钮的监听事件
     */
    private void initListener(final EditText editText,final ImageButton deteleButton) {
        // The clear button is visible only while the field holds text. INVISIBLE keeps its space
        // in the layout so the row does not shift.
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

        deteleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged, which hides the button again.
                editText.setText("");
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getValidCode() {
        final String telephone = telEditText.getText().toString().trim();
        // An invalid number shows a dialog. A valid number while canRsend is false does nothing,
        // because a countdown is already running.
        if (!PhoneUtil.isMobileNO(telephone)) {
            showDialog("输入正确手机号码");
            return;
        } else if (canRsend) {
            // The countdown starts before the request is sent, so repeated taps are blocked right
            // away.
            startAutoFlowTimer();
            new ValidCodeUtil(telephone,
                    4, null, null, null, new RpcServiceDoctorCallbackAdapter<ReqCallBack.Void>(this){
                @Override
                public void success(ReqCallBack.Void result) {

                }

                @Override
                public void onFailed(String code, String msg) {
                    // A failed send ends the countdown early and shows the server message, so the
                    // button can be used again at once.
                    super.onFailed(code, msg);
                    stopAutoFlowTimer();
                    showToast(msg);
                }
            });

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The left title button closes the screen, and the right one submits the entered code.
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
