/*
 * Runs a single-screen registration form with fields for the phone number, SMS verification code,
 * password and optional invite code. Tapping the code view checks the phone, starts a 60-step
 * Handler countdown that blocks repeat requests, and requests a code, while an SMS content
 * observer fills the code field. Submitting validates the fields, checks the code with the server,
 * and then registers with the uuid that check returns. After that it saves the user and opens the
 * profile detail screen. A broadcast with action FINISH_FILTER closes the screen, and onDestroy
 * stops the countdown and unregisters the observer and receiver.
 */
package com.obribex.doctor.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obribex.commons.common.IntentClass;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.listener.VerifyCodeCallback;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.manager.VerifyCodeManager;
import com.obribex.commons.model.CheckCaptchaVO;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.util.PhoneUtil;
import com.obribex.commons.util.Statistic;
import com.obribex.commons.util.ValidCodeUtil;
import com.obribex.commons.widget.CommonShapeTextView;
import com.obribex.commons.widget.CustomInputView;
import com.obribex.doctor.R;
import com.obribex.doctor.AppSyncManager;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.EBUser;
import com.lidroid.xutils.http.RequestParams;

@SuppressLint({"HandlerLeak", "DefaultLocale"})
public class RegisterStep1Activity extends EBBaseActivity implements View.OnClickListener{

	
    // Number of one-second ticks in the countdown, so the resend label counts down from 60.
    private static final int TOTAL_TIME = 60;
    private static final long TIMESPAN = 1000;//1s

    private TextView getvalidcodeView;
    private EditText codeEditText;
	private Handler handler;
    // Ticks elapsed in the current countdown; stopAutoFlowTimer resets it to 0.
    private int time;
    
    // Gate for getValidCode: false while a countdown runs, true again after stopAutoFlowTimer.
    private boolean canRsend = true;
    private EditText telEditText,layout_password_edittext;
    private EditText inviteText;//邀请码
    private CustomInputView mInputTelephone,mInputVerificationCode,mInputPassword,mInputInviteCode;
    private CommonShapeTextView mBtLogin;
    private ScrollView mScrollView;
    private LinearLayout mLlScrollView;
    // Inner layout height saved by moveLayout so restoreLayout can put it back; 0 means nothing
    // has been saved yet.
    private int mScrollViewHight = 0;
    // Hidden-bottom height recorded on the first global layout pass, used as the no-keyboard
    // baseline.
    private int originHeight = 0;

    private BroadcastReceiver mBroadcastReceiver;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Removes the window background so only the layout's own background is drawn.
		getWindow().setBackgroundDrawable(null);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_step1);
        setSystemBarTintManager(R.color.textPrimary,false);
		initSteps();
	}

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        // Views are looked up from this hook, so they exist only once the base class has called
        // it.
        initView();
    }

	@Override
	protected void initOthers() {
		super.initOthers();
		mContentObserver = new VerifyCodeManager().createContentObserverInstance(this, new VerifyCodeCallback() {
			@Override
			public void callback(String code) {
				// Empty codes are ignored; a filled code puts the cursor after its last character.
				if(!TextUtils.isEmpty(code)){
					codeEditText.setText(code);
					codeEditText.setSelection(code.length());
				}
			}
		});
		// notifyForDescendants is true, so changes under any sms sub-URI also reach the observer.
		getContentResolver().registerContentObserver(Uri.parse("content://sms"), true, mContentObserver);
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        // Lets other screens close this one by broadcasting this action.
        registerReceiver(mBroadcastReceiver, new IntentFilter("FINISH_FILTER"));
	}
	private ContentObserver mContentObserver;


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the pending tick and nulling handler ends the countdown loop, since
		// handleMessage reschedules only while handler is non-null.
		if (handler != null) {
			handler.removeMessages(0);
			handler = null;
		}
		getContentResolver().unregisterContentObserver(mContentObserver);
        if(mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
	}

	private void initView(){
        mInputTelephone = (CustomInputView) findViewById(R.id.input_telephone);
        mInputVerificationCode = (CustomInputView) findViewById(R.id.input_verification);
        mInputPassword = (CustomInputView) findViewById(R.id.input_password);
        mInputInviteCode = (CustomInputView) findViewById(R.id.input_invlitecode);
        mBtLogin = (CommonShapeTextView) findViewById(R.id.bt_login);
        mScrollView = (ScrollView) findViewById(R.id.scrollView);
        mLlScrollView = (LinearLayout) findViewById(R.id.ll_scrollview);
        telEditText = mInputTelephone.getInput();
        telEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        mInputTelephone.setInputMaxLength(11);
        layout_password_edittext = mInputPassword.getInput();
        layout_password_edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        codeEditText = mInputVerificationCode.getInput();
        codeEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        inviteText = mInputInviteCode.getInput();
        inviteText.setInputType(InputType.TYPE_CLASS_PHONE);
        mBtLogin.setOnClickListener(this);
        findViewById(R.id.login_back).setOnClickListener(this);
        getvalidcodeView = mInputVerificationCode.getTvCode();
        getvalidcodeView.setOnClickListener(this);
        findViewById(R.id.agreement).setOnClickListener(this);
        // The invite code gets no watcher, so it never affects whether the submit button is
        // enabled.
        initListener(telEditText);
        initListener(layout_password_edittext);
        initListener(codeEditText);
        hideSoftKeyboard(findViewById(R.id.register_layout));
        hideSoftKeyboard(mScrollView);
        findViewById(R.id.tv_login).setOnClickListener(this);
	}

    @SuppressLint("DefaultLocale")
    public void startAutoFlowTimer() {
        // stopAutoFlowTimer nulls handler, so the check below always passes and each call starts a
        // fresh 60-tick countdown.
        stopAutoFlowTimer();
        if (handler == null) {
            String text = String.format("请等待%d秒", TOTAL_TIME);
            getvalidcodeView.setText(text);
            handler = new Handler(){
                public void handleMessage(android.os.Message msg) {
                    // Trace: the first tick after 1 s sets time to 1 and shows 59; at time 60 the
                    // countdown stops, handler becomes null, and the else branch runs instead of
                    // rescheduling.
                    time ++;
                    if(time >= TOTAL_TIME){
                        stopAutoFlowTimer();
                    }else{
                        String text = String.format("请等待%d秒", TOTAL_TIME - time);
                        getvalidcodeView.setText(text);
                    }
                    if (handler != null) {
                        this.sendMessageDelayed(handler.obtainMessage(0), TIMESPAN);
                    }else {
                        stopAutoFlowTimer();
                    }
                };
            };
            // Blocks getValidCode from sending another code request until the countdown ends or
            // fails.
            canRsend = false;
            Message msg = handler.obtainMessage(0);
            handler.sendMessageDelayed(msg, TIMESPAN);
        }
    }

    // Restores the resend label, zeroes the tick count and reopens resending.
    public void stopAutoFlowTimer() {
    	getvalidcodeView.setText("重发验证码");
        if (handler != null) {
            handler.removeMessages(0);
        }
        time = 0;
        canRsend = true;
        handler = null;//必须清空
    }
	
	//注册下一步
	private void checkValidCode(){
		ConfigManager.hideTheKeyboard(this, telEditText);
		// Only the phone is trimmed, so spaces typed in the code, invite code or password are sent
		// and count toward the password length.
		final String telephone = telEditText.getText().toString().trim();
		final String validCode = codeEditText.getText().toString();
		final String inviteCode = inviteText.getText().toString();
		final String password = layout_password_edittext.getText().toString();
		if (TextUtils.isEmpty(telephone)) {
			showDialog("手机号不允许为空");
			return;
		}
		if(!PhoneUtil.isMobileNO(telephone)){
			showDialog("输入正确手机号码");
			return;
		}
		if (TextUtils.isEmpty(validCode)) {
			showDialog("验证码不允许为空");
			return;
		}
		if(TextUtils.isEmpty(password)){
			showDialog("密码不允许为空");
			return;
		}
		// Checks the password length: 5 characters are rejected, while 6 and 16 are accepted.
		if(password.length()<6||password.length()>16){
			showDialog("密码长度必须大于等于6位小于等于16位");
			return;
		}
		// On success this dialog stays open until submit's callback dismisses it; a failed code
		// check dismisses it here.
		showProgressDialog("正在注册.....");
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("mobile",telephone);
		params.addQueryStringParameter("validCode", validCode);
		ReqManager.getInstance(this).sendRequest(ReqEnum.CHECKVALIDCODE, new ReqCallBack<CheckCaptchaVO>() {
			@Override
			public void onReqSuccess(CheckCaptchaVO result, String msg) {
				//将验证码uuid作为注册参数提交到后台
				submit(telephone,password,result.uuid,inviteCode);
                Statistic.onEvent(context,"signSignClick",true);
			}
			@Override
			public void onReqFailed(String errMsg) {
                dismissProgressDialog();
				// A rejected code also ends the countdown, so the user can request a new code at
				// once.
				stopAutoFlowTimer();
                Statistic.onEvent(context,"signSignClick",false);
			}
		}, params);
	}
	
	// The validCode argument carries the uuid from the code check, not the digits the user typed.
	private void submit(final String telephone,final String password,final String validCode,final String inviteCode) {
		RequestParams params = new RequestParams();
		params.addRequestParameter("mobile", telephone);
		params.addRequestParameter("password", password);
		params.addRequestParameter("validCode", validCode);
		params.addRequestParameter("inviteCode", inviteCode);
		ReqManager.getInstance(this).sendRequest(ReqEnum.USERREGISTER, new ReqCallBack<EBUser>() {
			@Override
			public void onReqSuccess(EBUser result, String msg) {
				showToast("注册成功");
				dismissProgressDialog();
                // The user is saved only for a non-null result, but the user type, profile refresh
                // and navigation below run either way.
                if(result!=null) {
                    LoginManager.getInstance().saveUser(result.getId(),result.getAccessToken(), result.getRefreshToken() ,result.getName());
                    SettingUtil.setUserTel(telephone);
                }
                SettingUtil.setUserType(0);
                AppSyncManager.getInstance(RegisterStep1Activity.this).refreshDoctorProfile();
				Bundle bundle=new Bundle();
				bundle.putBoolean("BOOLEAN", true);
				bundle.putBoolean("isShowExit",false);
				// Opens the profile detail screen with BOOLEAN set to true and isShowExit set to
				// false.
				turnToActivity(ProfileMyDetailActivity.class,bundle);
                Statistic.onEvent(context,"passwordFinishClick",true);
			}
			@Override
			public void onReqFailed(String errMsg) {
                dismissProgressDialog();
                Statistic.onEvent(context,"passwordFinishClick",false);
			}
		}, params);
	}


    /** 设置EditText的监听事件 */
    private void initListener(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
               // Enables the button only when the trimmed phone, the password and the code are all
               // non-empty.
               if((!TextUtils.isEmpty(telEditText.getText().toString().trim())&&(!TextUtils.isEmpty(layout_password_edittext.getText().toString()))&&(!TextUtils.isEmpty(codeEditText.getText().toString())))){
                  mBtLogin.setEnabled(true);
               }else{
                  mBtLogin.setEnabled(false);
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

    }
	
	// Checks the phone format first; while canRsend is false, a valid tap does nothing.
	private void getValidCode(){
        String telephone = telEditText.getText().toString().trim();
		if(!PhoneUtil.isMobileNO(telephone)){
			showDialog("输入正确手机号码");
			return;
		}
		if(canRsend){
			// The countdown starts before the request so quick repeat taps are blocked; onFailed
			// stops it again.
			startAutoFlowTimer();
			new ValidCodeUtil(telephone,1,null,null,null,new RpcServiceDoctorCallbackAdapter<ReqCallBack.Void>(this) {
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
		switch (v.getId()) {
		case R.id.bt_login:
			checkValidCode();
			break;
		case R.id.login_back:
			finish();
			break;
			case R.id.tv_code:
                getValidCode();
				break;
            case R.id.tv_login:
                // Switches to the login screen and closes this one.
                EBLoginActivity.startActivity(this);
                finish();
                break;
            case R.id.agreement: // 服务协议
                turnToNextActivity(AgreementActivity.class);
                break;
		default:
			break;
		}
	}
	// Starts this screen through ActivityHelper with an IntentClass bound to this activity.
	public static void startActivity(Context context){
		IntentClass intentClass = new IntentClass();
		intentClass.bindIntent(context, RegisterStep1Activity.class);
		ActivityHelper.startActivity(intentClass);
	}


    private int mMarginTop;
    private int height;
    private boolean isFirst = true;
    // Computes heightDifference as the root view height minus the visible frame bottom. Example: a
    // 1920 root with a bottom of 1920 records a baseline of 0, and a later bottom of 1100 gives
    // 820, which is above the baseline and calls moveLayout(1100).
    ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            getNavigationBarHeight();
            Rect rectgle = new Rect();
            Window window= getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
            int contentViewTop = window.getDecorView().getRootView().getHeight();
            int heightDifference = contentViewTop-rectgle.bottom;
            //第一次记录初始的底部高度
            if (isFirst) {
                isFirst = false;
                originHeight = heightDifference;
            }
            // Reacts only when the hidden height changes, so repeated layout passes don't move the
            // layout again.
            if (height != heightDifference) {
                height = heightDifference;
                if (height > originHeight) {
                    moveLayout(rectgle.bottom);
                }else {
                    restoreLayout();
                }
            }
        }
    };

    // Saves the current top margin and the inner height before overwriting them. It then limits
    // the scroll view to the visible bottom and scrolls by that amount.
    private void moveLayout(int moveY) {
        RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
        int marginTop = getTopMargin(moveY, mLlScrollView.getMeasuredHeight());
        mMarginTop = mParams.topMargin;
        mScrollViewHight = mLlScrollView.getHeight();

        mParams.topMargin = marginTop;
        // The height is capped only once the inner layout has a measured height.
        if (mScrollViewHight > 0) {
            mParams.height = moveY;
        }
        mScrollView.setLayoutParams(mParams);
        mScrollView.requestLayout();
        mScrollView.scrollTo(0, moveY);
    }

    private void restoreLayout() {
        RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
        mParams.addRule(12, 0);
        // A saved value is restored only if it is positive; otherwise the current margin or height
        // is kept.
        if (mMarginTop > 0) {
            mParams.topMargin = mMarginTop;
        }
        if (mScrollViewHight > 0) {
            mParams.height = mScrollViewHight;
        }
        mScrollView.setLayoutParams(mParams);
        mScrollView.requestLayout();
    }

    // Example: with moveY 1100, layoutHeight 900 and dip2px(20) returning 60, the margin is 140.
    // With layoutHeight 1080 the result would be negative, so 0 is returned.
    private int getTopMargin(int moveY, int layoutHeight) {
        if (moveY - layoutHeight - DisplayUtil.dip2px(20) > 0) {
            return moveY - layoutHeight - DisplayUtil.dip2px(20);
        }
        return 0;
    }

    private int getNavigationBarHeight() {
        Resources resources = getResources();
        // getIdentifier returns 0 when the platform has no such dimen, and getDimensionPixelSize
        // then throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        //获取NavigationBar的高度
        int height = resources.getDimensionPixelSize(resourceId);
        return height;

    }
}
