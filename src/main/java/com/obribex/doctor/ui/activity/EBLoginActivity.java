/*
 * Login screen that checks a phone number and password, sends them through the injected UserApi,
 * and on success stores the session, sends refresh notices and then either opens the main screen
 * or returns RESULT_OK with a "RefreshKey" extra. onCreate builds the views and then reads the
 * launch flags "BOOLEAN" (confirm before leaving on back) and "data" (open the main screen after
 * login). onStart picks one of two login buttons from the stored user type, and text watchers on
 * both inputs enable that button only while both fields are filled. A global-layout listener moves
 * the form up when the visible window shrinks and puts its top margin back when the window grows
 * again.
 */
package com.obribex.doctor.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.util.LogUtil;
import com.obribex.commons.util.PhoneUtil;
import com.obribex.commons.util.Statistic;
import com.obribex.commons.util.Utils;
import com.obribex.commons.widget.CommonShapeTextView;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.commons.widget.CustomInputView;
import com.obribex.doctor.EBMainActivity;
import com.obribex.doctor.R;
import com.obribex.doctor.api.UserApi;
import com.obribex.doctor.common.util.PushMsgNotifier;
import com.obribex.doctor.common.bean.response.LoginResponseBean;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.umeng.qq.tencent.Tencent;

import thunder.annotations.RpcService;

/**
 * 登录
 */
public class EBLoginActivity extends EBBaseActivity implements View.OnClickListener {

    private EditText telEditText;
    private EditText pwdEditText;
    private TextView forgetTV;
    private LinearLayout mScrollView;
    /**
     * Set by EBLoginActivity_Thunder.bind and set back to null by its unbind; doLoginRequest calls
     * it with no null check, so a login must only be sent while it is bound.
     */
    @RpcService
    UserApi api;
    private TextView mLoginDesc;
    private CommonShapeTextView mBtLogin;
    private CommonShapeTextView mBtLoginImecan;
    private TextView mChangeServer;
    private CustomInputView mInputName;
    private CustomInputView mInputPassword;
    /**
     * Top margin that moveLayout saved before shifting the form; restoreLayout puts it back only
     * when it is non-zero.
     */
    private int mMarginTop;

    /*
    * 是否当医生身份改变时候自动进入主页面
    * */
    private boolean mShouldOpenMainActivity = false;
    /*
    * 为 true 时按返回键需确认后才退出
    * */
    private boolean mForbiddenExit = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setSystemBarTintManager(R.color.textPrimary, false);
        initView();
        parseIntentBundle();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // When mForbiddenExit is set, back is consumed and the screen closes only after the
        // confirm dialog is accepted; in every other case the base class handles the key.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if(mForbiddenExit) {
                ConfirmDialog.showDialog(context, "确定退出医健朋友圈吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                handled = true;
            } else {
                handled = super.onKeyDown(keyCode, event);
            }

        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    /**
     * getBoolean returns false for a missing key. The startActivity helpers below set only "data",
     * so "BOOLEAN" stays false for launches made through them.
     */
    private void parseIntentBundle() {
        Intent intent = getIntent();
        if(intent != null) {
            Bundle bundle = intent.getExtras();
            if(bundle != null) {
                mForbiddenExit = bundle.getBoolean("BOOLEAN");
                mShouldOpenMainActivity = bundle.getBoolean("data");
            }
        }
    }

    private void initView() {
        mInputName = (CustomInputView) findViewById(R.id.name);
        mInputPassword = (CustomInputView) findViewById(R.id.password);
        mBtLogin = (CommonShapeTextView) findViewById(R.id.bt_login);
        mBtLoginImecan = (CommonShapeTextView) findViewById(R.id.bt_login_imecan);
        forgetTV = (TextView) findViewById(R.id.edit_pwd_forget_tv);
        mScrollView = (LinearLayout) findViewById(R.id.scrollView);

        telEditText = mInputName.getInput();
        // Caps the phone field at 11 characters; submit still runs PhoneUtil.isMobileNO on the
        // trimmed text.
        mInputName.setInputMaxLength(11);
        telEditText.setInputType(InputType.TYPE_CLASS_PHONE);

        mLoginDesc = (TextView) findViewById(R.id.tv_login_desc);
        mChangeServer = (TextView)findViewById(R.id.bt_changeServer);
        if(ConfigManager.isDebug) {
            mChangeServer.setVisibility(View.VISIBLE);
        }

        // Prefills the number that the success callback saved. The watchers are added only
        // afterwards, so this setText does not change any button's enabled state.
        String userTel = SettingUtil.getUserTel();
        if(!TextUtils.isEmpty(userTel)) {
            telEditText.setText(userTel);
        }

        pwdEditText = mInputPassword.getInput();
        // Both fields get the same watcher, which looks at both fields on every change, so the
        // field that changed does not matter.
        initListener(pwdEditText);
        initListener(telEditText);
        pwdEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        findViewById(R.id.bt_regist).setOnClickListener(this);
        mChangeServer.setOnClickListener(this);
        mBtLogin.setOnClickListener(this);
        mBtLoginImecan.setOnClickListener(this);
        forgetTV.setOnClickListener(this);
        findViewById(R.id.login_back).setOnClickListener(this);

        hideSoftKeyboard(findViewById(R.id.login_layout));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, so a user type changed elsewhere is picked
        // up. Type 1 shows the second login button and hides registration; any other value shows
        // the default button and registration.
        if(SettingUtil.getUserType() == 1) {
            mBtLoginImecan.setVisibility(View.VISIBLE);
            mBtLogin.setVisibility(View.GONE);
            mLoginDesc.setText("激发孩子无限潜能");
            findViewById(R.id.bt_regist).setVisibility(View.GONE);
        } else {
            mBtLogin.setVisibility(View.VISIBLE);
            mBtLoginImecan.setVisibility(View.GONE);
            mLoginDesc.setText("健康所系，性命相托");
            findViewById(R.id.bt_regist).setVisibility(View.VISIBLE);
        }
    }

    private void doLoginRequest(final String mobile, String password) {
        api.login(mobile, password, new RpcServiceDoctorCallbackAdapter<LoginResponseBean>(this) {

            @Override
            public void success(LoginResponseBean response) {
                dismissProgressDialog();
                Statistic.onEvent(context, "loginLoginClick", true);

                /*
                * 这个方法一定要放在saveuser前面。。。。
                * */
                boolean changed = SettingUtil.getDoctorhavehaveChange(response.doctorClass);
                // changed is computed from response.doctorClass before saveUser stores the new
                // session, as the note above requires; it decides below whether the main screen
                // opens.
                LoginManager.getInstance().saveUser(response.id, response.accessToken, response.refreshToken, response.realName, response.doctorClass);
                LoginManager.getInstance().setReLogin(true);
                PushMsgNotifier.sendMyPageRefreshNotice(context);
                PushMsgNotifier.sendMyDoctorRefreshNotice(context);
                PushMsgNotifier.sendContactRefreshNotice(context);
                PushMsgNotifier.sendImecanContactRefreshNotice(context);
                PushMsgNotifier.sendNewFollowerNotice(context);
                SettingUtil.setUserTel(mobile);
                LoginManager.getInstance().setFirstStart(true);
                // The main screen opens if the launcher asked for it or if changed is true.
                // Otherwise a RESULT_OK with RefreshKey=true is set, which only a caller that used
                // startActivityForResult receives.
                if(mShouldOpenMainActivity || changed) {
                    EBMainActivity.startMainActivity(EBLoginActivity.this.context);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("RefreshKey", true);
                    setResult(RESULT_OK, intent);
                }

                finish();
                // finish() does not stop this method, so this call still runs. Any exception is
                // printed and ignored so the completed login is not affected.
                try {
                    Utils.testAddContact(EBLoginActivity.this.context);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            @Override
            public void failed(String errorCode, String resultDesc) {
                Statistic.onEvent(context, "loginLoginClick", false);
                dismissProgressDialog();
                // Only code "-2" gets its own handling: a dialog that offers registration. Other
                // failures only close the progress dialog here.
                if(errorCode.equals("-2")) {
                    doWithoutRegisterUserHandler();
                }
            }
        });
    }

    private void doWithoutRegisterUserHandler() {
        ConfirmDialog.showDialog(context,null,"此用户未注册，点击注册。","注册","取消",false,true,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterStep1Activity.startActivity(context);
            }
        });
    }

    private void submit() {
        ConfigManager.hideTheKeyboard(this, telEditText);

        // The number is trimmed but the password is not, so a password of only spaces passes the
        // empty check. Checks run in order (empty number, number format, empty password) and only
        // the first failing message is shown.
        String mobile = telEditText.getText().toString().trim();
        String password = pwdEditText.getText().toString();

        if(TextUtils.isEmpty(mobile)) {
            showDialog("手机号不允许为空");
        } else if(!PhoneUtil.isMobileNO(mobile)) {
            showDialog("输入正确手机号码");
        } else if(TextUtils.isEmpty(password)) {
            showDialog("密码不允许为空");
        } else {
            showProgressDialog("正在登录.....");
            doLoginRequest(mobile, password);
        }

    }

    private void initListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Example: number "138…" and password "" disables the button for the current user
                // type. Typing one password character enables it. The button of the other type is
                // never touched.
                if(!TextUtils.isEmpty(telEditText.getText().toString().trim())
                        && !TextUtils.isEmpty(pwdEditText.getText().toString())) {
                    if(SettingUtil.getUserType() == 1) {
                        mBtLoginImecan.setEnabled(true);
                    } else {
                        mBtLogin.setEnabled(true);
                    }
                    return;
                } else {
                    if(SettingUtil.getUserType() == 1) {
                        mBtLoginImecan.setEnabled(false);
                    } else {
                        mBtLogin.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login:
            case R.id.bt_login_imecan:
                submit();
                break;
            // Back from the header sends the contact and new-follower refresh notices and closes
            // without setting a result.
            case R.id.login_back:
                PushMsgNotifier.sendContactRefreshNotice(context);
                PushMsgNotifier.sendNewFollowerNotice(context);
                finish();
                break;
            case R.id.bt_regist:
                RegisterStep1Activity.startActivity(context);
                break;
            case R.id.bt_changeServer:
                turnToNextActivity(VersionChangeActivity.class);
                break;
            case R.id.edit_pwd_forget_tv:
                turnToNextActivity(FindPwdStep1Activity.class);
                break;
        }
    }


    static Tencent mTencent;

    private void qqLogin() {
    }

    private void wxLogin() {
    }

    private void sinaLogin() {
    }


    private void openIdLogin(String openId, String nickname) {
        showToast("微信授权成功" + nickname);
        LogUtil.e("hw", nickname);
    }

    /****
     * 公共跳转逻辑方法
     */
    public static void startActivity(Context context) {
        // Flag false: after login the main screen opens only when changed is true. Because this
        // uses startActivity, the result set in the else branch reaches no caller.
        startActivity(context, false);
    }

    /***
     * 打开登录页面，flag 表示登录后是否进入主界面
     */
    public static void startActivity(Context context, boolean flag) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, EBLoginActivity.class);
        // Key "data" is read back into mShouldOpenMainActivity by parseIntentBundle.
        bundle.putBoolean("data", flag);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private int height;
    /**
     * originHeight is the gap between the root view height and the bottom of the visible frame at
     * the first layout. isFirst makes sure it is recorded only once.
     */
    private int originHeight = 0;
    private boolean isFirst = true;

    ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            getNavigationBarHeight();
            Rect r = new Rect();
            EBLoginActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int screenHeight = EBLoginActivity.this.getWindow().getDecorView().getRootView().getHeight();
            // Example: root height 1920. First layout has r.bottom 1920, so the gap is 0 and
            // originHeight is 0. The keyboard opens, r.bottom becomes 1100, the gap is 820 > 0,
            // and moveLayout(1100) runs. When it closes, the gap is 0 again and restoreLayout
            // runs.
            int heightDifference = screenHeight - r.bottom;
            if(isFirst) {
                isFirst = false;
                originHeight = heightDifference;
            }
            // Acts only when the gap changes. The requestLayout calls below trigger this listener
            // again, and without this check they would repeat the move or restore.
            if(EBLoginActivity.this.height != heightDifference) {
                EBLoginActivity.this.height = heightDifference;
                if(height > originHeight) {
                    moveLayout(r.bottom);
                } else {
                    restoreLayout();
                }
            }
        }
    };

    private void moveLayout(int bottom) {
        int marginTop;
        marginTop = getTopMargin(bottom, mScrollView.getMeasuredHeight());

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
        // Saves the current margin before overwriting it, so restoreLayout has a value to put
        // back.
        mMarginTop = layoutParams.topMargin;
        layoutParams.topMargin = marginTop;
        mScrollView.setLayoutParams(layoutParams);
        mScrollView.requestLayout();
    }

    private int getTopMargin(int pScreenHeight, int pViewHeight) {
        // Places the form so its bottom sits DisplayUtil.dip2px(20) above the visible bottom.
        // Example: bottom 1100, form 700 px, 60 px inset gives 340; a negative result is clamped
        // to 0.
        int left = pScreenHeight - pViewHeight - DisplayUtil.dip2px(20);
        return left > 0 ? left : 0;
    }

    private void restoreLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
        // Removes any ALIGN_PARENT_BOTTOM rule so the restored top margin positions the form. A
        // saved margin of 0 counts as nothing saved and leaves the current margin in place.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        if(mMarginTop != 0) {
            layoutParams.topMargin = mMarginTop;
        }
        mScrollView.setLayoutParams(layoutParams);
        mScrollView.requestLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    BroadcastReceiver receiver;

    private int getNavigationBarHeight() {
        Resources resources = getResources();
        // Looks up the platform's navigation bar dimension by name. getIdentifier returns 0 when
        // none exists, and getDimensionPixelSize then throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

}
