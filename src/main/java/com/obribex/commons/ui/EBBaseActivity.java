/*
 * A base activity that screens extend to get shared startup, dialogs, navigation and status-bar
 * handling. onCreate runs the3rdInitHolder, which tints the status bar when setStatusBar is true,
 * builds a main-thread toast handler, registers for app exit and push, resets the font scale, and
 * wraps the content frame in a palette proxy. The int overload of setContentView then binds views
 * and pads the first content child below the tinted bar. The AlertDialog helpers all write one
 * dialog field, which onResume and dismissDialog close. An optional global-layout listener guesses
 * keyboard visibility from the visible window height and resizes the content child to match.
 */
package com.obribex.commons.ui;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.ColorRes;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.obribex.commons.R;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.listener.WindowStatusChange;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.manager.EBMediaPlayerManager;
import com.obribex.commons.manager.LoginManager;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.obribex.commons.module.skin.IncubatingView;
import com.obribex.commons.module.skin.IncubatingViewImpl;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.util.StatusBarUtil;
import com.obribex.commons.util.SystemStatusSwitcher;
import com.obribex.commons.util.Utils;
import com.obribex.commons.util.VoicePlayerUtil;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.commons.widget.ExProgressDialog;
import com.obribex.commons.widget.zxing.activity.SubmitProgressDialog;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.List;

import thunder.Thunder;

public class EBBaseActivity extends AppCompatActivity implements IncubatingView {

    /**
     * Built from the runtime class, so a subclass logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Set to this activity in the3rdInit and read later by the progress dialog, the status-bar
     * height and the voice player, so it is null until onCreate has run.
     */
    public Context context;
    /**
     * The android.R.id.content frame, looked up in the3rdInit and handed to the palette proxy.
     */
    public View view;
    public Handler handler;
    /**
     * Stays null below KitKat or when setStatusBar is false; the two-argument tint setters check
     * for that and do nothing.
     */
    public SystemBarTintManager mSystemBarTintManager;
    public SystemBarTintManager.SystemBarConfig mSystemBarConfig;
    /**
     * Never assigned in this class, which is why every right-button helper checks it for null
     * first.
     */
    public RadioButton rightBtn;

    /**
     * Read only by setSystemBarTintManager() during the3rdInit. setColor has to run before
     * super.onCreate to change the first tint; later calls have no effect until the tint is
     * applied again.
     */
    boolean darkMode = true;
    @ColorRes
    int color_2 = SystemStatusSwitcher.CCCCColor;

    /**
     * Compared with SettingUtil.getUserType() in isHealthType.
     */
    public static final int TYPE_DOCTOR = 0;
    public static final int TYPE_HEALTH_TEACHER = 1;

    /**
     * When false, no tint manager is created and setContentView adds no top padding. It must be
     * set before super.onCreate to matter.
     */
    public boolean setStatusBar = true;

    /**
     * Selects, in destoryWithDialog, between showing a dialog first and finishing at once.
     */
    protected boolean isDestroyWithDialog;


    /**
     * These three are filled only by initExtraIntentData, so they stay null until a subclass calls
     * initSteps.
     */
    protected IntentClass mIntentClass;
    protected Intent mIntent;
    protected Bundle mBundle;

    /**
     * Used by showProgressDialog() and hiddenProgressDialog. It is separate from progressDialog
     * below, which belongs to the String overloads and dismissProgressDialog.
     */
    private ExProgressDialog mProgressDialog;
    /**
     * Holds the last AlertDialog built by the showDialog family. Each new dialog replaces the
     * reference, so dismissDialog closes only the most recent one.
     */
    private Dialog dialog;

    /**
     * Created at the end of the3rdInit. Every palette method delegates to it, so none of them can
     * be used before onCreate finishes.
     */
    private IncubatingView mIncubatingViewProxy;

    private SubmitProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass that overrides the3rdInitHolder without calling the3rdInit leaves context,
        // handler, view and the palette proxy null.
        the3rdInitHolder();
    }

    protected void the3rdInitHolder() {
        the3rdInit();
    }


    /**
     * 用于初始化View
     */
    protected void the3rdInit() {
        // The tint comes first because it reads color_2 and darkMode, and setContentView later
        // needs mSystemBarConfig for padding.
        if (setStatusBar) {
            setSystemBarTintManager();
        }
        LoginManager.getInstance().setStart(true);
        context = EBBaseActivity.this;
        // onCreate runs on the main thread, so this handler is bound to the main looper.
        // showMessage can therefore be called from any thread and the toast still appears on the
        // UI thread. Returning false lets the handler's own default handling run after the
        // callback.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        if (msg.obj != null) {
                            Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
                return false;
            }
        });
        // Paired with unRegisterAppExitListener in onDestroy.
        EBActivityExitReceiver.registerAppExitListener(this);

        //支持push推送
        EBPushMsgMananger.getInstance(this).startPushService();

        // initTextSize applies a default Configuration, with font scale 1, to the resources, so
        // text sizes do not follow the system font-size setting.
        DisplayUtil.init(this);
        initTextSize();

        view = getWindow().getDecorView().findViewById(android.R.id.content);
        // Being clickable makes the content frame consume taps on empty areas instead of letting
        // them fall through.
        view.setFocusable(true);
        view.setClickable(true);

        mIncubatingViewProxy = new IncubatingViewImpl(view);
    }


    public void setColor(@ColorRes int color) {
        // darkMode is true for every colour except TopBarColor. For example, setColor(TopBarColor)
        // stores that colour with darkMode false.
        setColor(color, color != (SystemStatusSwitcher.TopBarColor));
    }

    public void setColor(@ColorRes int color, boolean darkMode) {
        this.color_2 = color;
        this.darkMode = darkMode;
    }

    public void setSystemBarTintManager() {
        // On KitKat and later the status bar is made translucent and both system bars are tinted
        // with color_2. SystemStatusSwitcher then applies the dark-mode setting, and the bar
        // config is kept so setPadding can read the status-bar inset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            mSystemBarTintManager = new SystemBarTintManager(this);
            mSystemBarTintManager.setStatusBarTintEnabled(true);
            mSystemBarTintManager.setNavigationBarTintEnabled(true);
            mSystemBarTintManager.setTintColor(getResources().getColor(color_2));//设置rgbcolor
            SystemStatusSwitcher.setSystemStatusColor(this, mSystemBarTintManager, darkMode, color_2);
            mSystemBarConfig = mSystemBarTintManager.getConfig();
        }

    }


    /**
     * Passes color as given, while setSystemBarTintColorManager passes a colour resource id for
     * SystemStatusSwitcher to resolve. Both do nothing when no tint manager exists.
     */
    public void setSystemBarTintManager(int color, boolean darkMode) {
        if (mSystemBarTintManager != null) {
            SystemStatusSwitcher.setSystemStatusColor(this, mSystemBarTintManager, darkMode, color);
        }
    }

    public void setSystemBarTintColorManager(@ColorRes int color, boolean darkMode) {
        if (mSystemBarTintManager != null) {
            SystemStatusSwitcher.setSystemStatusColorRes(this, mSystemBarTintManager, darkMode, color);
        }
    }


    @Override
    public void setContentView(int layoutResID) {
        // The theme is set before inflation so the layout is built with it. ButterKnife and
        // Thunder bind afterwards because they need the inflated views, and Thunder is unbound in
        // onDestroy.
        setTheme(R.style.ActionSheetStyleIOS7);
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        Thunder.bind(this);
        if (setStatusBar) {
            // Only this int overload adds padding; setContentView(View) goes straight to the
            // platform.
            setPadding(layoutResID);
        }
    }

    /**
     * A translucent status bar lets content draw underneath it, so the first child of the content
     * frame is pushed down by the bar's inset. This relies on mSystemBarConfig, which the same
     * KitKat check in setSystemBarTintManager sets.
     */
    public void setPadding(int layoutResID) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup contentFrameLayout = (ViewGroup) findViewById(android.R.id.content);
            View parentView = contentFrameLayout.getChildAt(0);
            parentView.setPadding(0, mSystemBarConfig.getPixelInsetTop(false), 0, 0);
        }

    }

    /**
     * 初始化顶部控件
     */

    protected void initTopBarViews() {

    }

    /**
     * 初始化步骤流程方法
     * ( initExtraIntentData--initTopBarViews--initOthers )
     */
    protected void initSteps() {
        // Intent data is read first so that initTopBarViews and initOthers can use mBundle and
        // mIntentClass. Nothing in this class calls initSteps; a subclass has to.
        initExtraIntentData();
        initTopBarViews();
        initOthers();
    }

    /**
     * 初始化intent中的额外数据
     */
    protected void initExtraIntentData() {
        mIntent = getIntent();
        // getExtras returns null when the intent carries no extras, so mBundle can be null even
        // after this runs.
        mBundle = mIntent.getExtras();
        mIntentClass = new IntentClass(mIntent);
    }


    /**
     * 初始化其它
     */
    protected void initOthers() {
        // getBackView wins. The id from getBackViewRes is looked up only when getBackView returns
        // null and the id is not the -1 default. A found view finishes the activity on click.
        View backV = getBackView();
        if (backV == null && getBackViewRes() != -1) {
            backV = findTargetView(getBackViewRes());
        }
        if (backV != null) {
            backV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    protected View getBackView() {
        return null;
    }

    @IdRes
    protected int getBackViewRes() {
        return -1;
    }


    private void initTextSize() {
        Resources res = getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
    }


    /**
     * A fast second ACTION_DOWN is swallowed before any view sees it, so no view starts that
     * gesture and a rapid double tap produces a single click.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //防止快速点击
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
            if (Utils.isFastDoubleClick())
                return true;


        return super.dispatchTouchEvent(ev);
    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.d("EBBaseActivity:==", getClass().getSimpleName());
        // The background flag is cleared here and set again in onPause, so it is true exactly
        // while no screen of this kind is resumed.
        SettingUtil.setBackground(false);
        EBPushMsgMananger.getInstance(this).clearNotification();
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);
        // Closes any AlertDialog left open from an earlier visit.
        dismissDialog();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Closes the String-overload progress dialog and the alert dialog when the window goes
        // away.
        dismissProgressDialog();
        dismissDialog();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is stopped on every pause, so leaving a screen silences the shared media
        // player.
        EBMediaPlayerManager.getInstance().stop();
        SettingUtil.setBackground(true);
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EBActivityExitReceiver.unRegisterAppExitListener(this);
        VoicePlayerUtil.onStopVoicePlay(context);
        Thunder.unbind(this);
        // Only mProgressDialog is dismissed here; progressDialog is handled by
        // onDetachedFromWindow.
        hiddenProgressDialog();


    }

    public void showToast(final String msg) {
        showToast(msg, false);
    }

    protected void showToast(String msg, boolean isDebug) {

        // Debug-only messages appear only when ConfigManager.isDebug is set; all other messages
        // always appear.
        if (isDebug) {
            if (ConfigManager.isDebug) {
                Utils.showToast(this, msg);
            }
        } else {
            Utils.showToast(this, msg);
        }
    }


    protected void showProgressDialog() {
        // The first call creates and shows the dialog, and later calls show the same one again.
        // hiddenProgressDialog nulls the field, so the next call creates a fresh dialog.
        if (mProgressDialog == null) {
            mProgressDialog = ExProgressDialog.show(context, null, true, null);
        } else {
            mProgressDialog.show();
        }

    }


    protected void hiddenProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    protected void showDialog(String msg, String title) {
        showDialog(msg, title, null);
    }

    public void showDialog(String msg, OnClickListener listener) {
        showDialog(msg, listener, getString(R.string.dialog_ok));
    }

    protected void showDialog(String msg, String title, OnClickListener listener) {

        // Shows only the OK button, and the dialog can be cancelled.
        showDialog(msg, title, getString(R.string.dialog_ok), null, listener, null, true);
    }

    protected void showDialog(String msg, OnClickListener listener, boolean cancelable) {
        showDialog(msg, getString(R.string.dialog_tips), getString(R.string.dialog_ok), null, listener, null, cancelable);
    }

    /**
     * The style argument is passed only above API 10. The builder's setCancelable(false) is
     * overridden by setCancelable(true) on the dialog, so back cancels it. Any exception clears
     * the dialog field instead of reaching the caller.
     */
    public void showDialogCanCancel(String message, String title, String positiveButton, OnClickListener onClickListener, OnClickListener onCancelListener) {
        try {
            if (!isFinishing()) {
                AlertDialog.Builder builder;
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                    builder = new AlertDialog.Builder(EBBaseActivity.this, R.style.transparentDialog);

                } else {
                    builder = new AlertDialog.Builder(EBBaseActivity.this);
                }
                dialog = builder.setTitle(title).setMessage(message).setCancelable(false).setPositiveButton(positiveButton, onClickListener).setNegativeButton("取消", onCancelListener).create();
                dialog.setCancelable(true);
                dialog.show();
            }
        } catch (Exception e) {
            dialog = null;
        }
    }


    /**
     * 显示单按钮弹出框
     *
     * @param msg
     * @param listener
     * @param okButtonValue
     */
    public void showDialog(final String msg, OnClickListener listener, String okButtonValue) {
        showDialog(msg, getString(R.string.dialog_tips), okButtonValue, null, listener, null, true);
    }

    public void showDialog(String msg, String title, OnClickListener listener, OnClickListener negativeListener) {
        // When negativeListener is null, a listener that only dismisses is supplied, so the cancel
        // button always closes the dialog.
        showDialog(msg, title, "确定", "取消", listener, negativeListener == null ? new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        } : negativeListener, true);
    }

    public void showDialog(String msg, String title, String positiveButton, String negativeButton, OnClickListener listener, OnClickListener negativeListener) {
        showDialog(msg, title, positiveButton, negativeButton, listener, negativeListener, true);
    }


    /**
     * The full form that most overloads end in. A null negativeButton leaves only the positive
     * button. The cancelable argument, applied after create, decides whether the back key cancels.
     * The call does nothing once the activity is finishing.
     */
    public void showDialog(final String msg, final String title, final String positiveButton, final String negativeButton, final OnClickListener listener, final OnClickListener negativeListener, boolean cancelable) {
        try {
            if (!isFinishing()) {
                AlertDialog.Builder builder;
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                    builder = new AlertDialog.Builder(EBBaseActivity.this, R.style.transparentDialog);

                } else {
                    builder = new AlertDialog.Builder(EBBaseActivity.this);
                }
                if (negativeButton != null) {
                    dialog = builder.setTitle(title).setMessage(msg).setCancelable(false).setPositiveButton(positiveButton, listener).setNegativeButton(negativeButton, negativeListener).create();
                } else {
                    dialog = builder.setTitle(title).setMessage(msg).setCancelable(false).setPositiveButton(positiveButton, listener).create();
                }
                dialog.setCancelable(cancelable);
                dialog.show();
            }
        } catch (Exception e) {
            dialog = null;
        }


    }

    public void showDialog(String msg) {
        // This chain runs showDialog(msg, title), then showDialog(msg, title, null), then the full
        // form with an OK label, no negative button, a null listener and cancelable set to true.
        showDialog(msg, getString(R.string.dialog_tips));
    }

    public void showDialog(String msg, boolean cancelable) {
        showDialog(msg, getString(R.string.dialog_tips), getString(R.string.dialog_ok), null, null, null, cancelable);
    }

    /**
     * The dismiss listener fires however the dialog closes: by the OK button, by back, or through
     * dismissDialog.
     */
    public void showDialog(String msg, DialogInterface.OnDismissListener listener) {
        try {
            if (!isFinishing()) {
                AlertDialog.Builder builder;
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                    builder = new AlertDialog.Builder(EBBaseActivity.this, R.style.transparentDialog);

                } else {
                    builder = new AlertDialog.Builder(EBBaseActivity.this);
                }
                dialog = builder.setTitle(getString(R.string.dialog_tips)).setMessage(msg).setCancelable(false).setPositiveButton(getString(R.string.dialog_ok), null).create();
                dialog.setCancelable(true);
                dialog.setOnDismissListener(listener);
                dialog.show();
            }
        } catch (Exception e) {
            dialog = null;
        }
    }

    protected void showDialog(String msg, String title, String okButtonValue, OnClickListener listener, boolean cancelable ) {
        showDialog(msg, title, okButtonValue, null, listener, null, cancelable);
    }


    public void showProgressDialog(String msg) {
        try {

            // dismissProgressDialog always nulls progressDialog, so the null check below is always
            // true and each call builds a new SubmitProgressDialog.
            dismissProgressDialog();
            if (!isFinishing()) {

                if (progressDialog == null)
                    progressDialog = new SubmitProgressDialog(this);

                progressDialog.show();
                // Set after show, so the back key does not close this dialog. The key-listener
                // overload below leaves back handling to its listener instead.
                progressDialog.setCancelable(false);
                progressDialog.setProgressText(msg);
            }
        } catch (Exception e) {
            progressDialog = null;
        }
    }

    public void showProgressDialog(String msg, DialogInterface.OnKeyListener backKeyListener) {
        try {

            dismissProgressDialog();
            if (!isFinishing()) {
                if (progressDialog == null)
                    progressDialog = new SubmitProgressDialog(this);

                // The key listener is attached before show, so it is in place for the first back
                // press.
                progressDialog.setOnKeyListener(backKeyListener);
                progressDialog.show();
                progressDialog.setProgressText(msg);
            }
        } catch (Exception e) {
            progressDialog = null;
        }
    }


    public void dismissDialog() {
        try {
            if (dialog != null) {
                // The finally block clears the field even if dismiss or cancel throws, so a second
                // call finds null and does nothing.
                dialog.dismiss();
                dialog.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dialog = null;
        }
    }

    public void dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            progressDialog = null;
        }
    }

    protected void setTextViewText(TextView textView, String value) {
        // A null value leaves the current text unchanged rather than clearing it.
        if (textView == null || value == null) {
            return;
        }
        textView.setText(value);
    }

    protected void setEditTextText(EditText editText, String value) {
        if (editText == null || value == null) {
            return;
        }
        editText.setText(value);
        // The cursor goes to the end of the new text. For example, the Integer overload turns 42
        // into "42" with the cursor at position 2.
        editText.setSelection(value.length());
    }

    protected void setEditTextText(EditText editText, Integer value) {
        // A null Integer leaves the field unchanged.
        if (value != null) {
            setEditTextText(editText, String.valueOf(value));
        }
    }

    protected void activityEnterAnim() {
        // overridePendingTransition only affects the transition that has just been started or
        // finished. That is why turnToActivity1 calls activityExitAnim right after finish.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    protected void activityExitAnim() {
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * 跳转到下一个activity
     *
     * @param clazz
     */
    protected void turnToActivity(Class<?> clazz) {
        // This and the other turnToActivity forms finish the current screen. The
        // turnToNextActivity forms keep it on the back stack.
        Intent next;
        next = new Intent(EBBaseActivity.this, clazz);
        startActivity(next);
        finish();
    }

    protected void turnToActivity1(Class<?> clazz) {
        Intent next;
        next = new Intent(EBBaseActivity.this, clazz);
        startActivity(next);
        finish();
        activityExitAnim();
    }

    protected void turnToActivity(Class<?> clazz, Bundle b) {
        Intent next;
        next = new Intent(EBBaseActivity.this, clazz);
        next.putExtras(b);
        startActivity(next);
        finish();
    }

    public void turnToNextActivity(Class<?> clazz) {
        Intent next;
        next = new Intent(EBBaseActivity.this, clazz);
        startActivity(next);
    }

    protected void turnToActivityForResult(Class<?> clazz) {
        Intent next;
        next = new Intent(EBBaseActivity.this, clazz);
        // Without an explicit code, request code 0 is used, and onActivityResult here does not
        // check it.
        startActivityForResult(next, 0);
    }

    /**
     * 带有返回码的跳转
     *
     * @param clazz
     * @param requestCode
     */
    protected void turnToActivityForResult(Class<?> clazz, int requestCode) {
        Intent next;
        next = new Intent(EBBaseActivity.this, clazz);
        startActivityForResult(next, requestCode);
    }

    protected void turnToActivityForResult(Class<?> clazz, Bundle b) {
        Intent next;
        next = new Intent(EBBaseActivity.this, clazz);
        next.putExtras(b);
        startActivityForResult(next, 0);
    }

    public void turnToActivityForResult(Class<?> clazz, Bundle b, int requestCode) {
        Intent next;
        next = new Intent(EBBaseActivity.this, clazz);
        next.putExtras(b);
        startActivityForResult(next, requestCode);
    }

    public void turnToNextActivity(Class<?> clazz, Bundle b) {
        Intent next;
        next = new Intent(EBBaseActivity.this, clazz);
        next.putExtras(b);
        startActivity(next);
    }

    public void destoryWithDialog(Dialog dialog) {
        // With the flag off, or no dialog given, the screen finishes at once. With the flag on,
        // finishing is left to the dialog's own buttons.
        if (isDestroyWithDialog && dialog != null) {
            dialog.show();
        } else {
            finish();
        }
    }

    public void destoryWithDialog(String message
            , String title
            , String okValue
            , String closeValue
            , OnClickListener okListener
            , OnClickListener closeListener) {
        if (isDestroyWithDialog) {
            showDialog(message, title, okValue, closeValue, okListener, closeListener);
        } else {
            finish();
        }
    }

    public void showMessage(String str) {
        // what 0 matches the only case the handler handles. A null str leaves obj null, so no
        // toast appears. The handler must exist, which means the3rdInit must have run.
        Message msg = new Message();
        msg.what = 0;
        msg.obj = str;
        handler.sendMessage(msg);
    }

    public void setTitle(String title) {
        // Looks for R.id.txtTitle in the current layout and does nothing when the layout lacks it.
        TextView tv = (TextView) findViewById(R.id.txtTitle);
        if (tv != null) {
            tv.setText(title);
        }
    }

    public void setRightBtn(String text) {
        if (rightBtn != null) {
            rightBtn.setText(text);
        }
    }

    public Button getRightBtn() {
        return rightBtn;
    }

    public void setRightBtnBackground(int res) {
        if (rightBtn != null)
            rightBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
    }

    public void setRightBtnClickListener(View.OnClickListener listener) {
        if (rightBtn != null)
            this.rightBtn.setOnClickListener(listener);
    }

    //跳转到一个新的Activity
    protected void nativeStartActivity(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        startActivity(intent);
    }

    //跳转到一个新的Activity
    protected void nativeStartActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //跳转到一个新的Activity并关闭自身
    protected void finishActivity(Class<?> cls, Bundle bundle) {
        // Same as nativeStartActivity, except the current screen also finishes.
        nativeStartActivity(cls, bundle);
        finish();
    }

    //跳转到一个新的Activity并关闭自身
    public void finishActivity(Class<?> cls) {
        nativeStartActivity(cls);
        finish();
    }

    //跳转到一个新的Activity并关闭自身
    public void nativeStartActivity(Class<?> cls, int... flags) {
        // A call with no flags resolves to the non-varargs nativeStartActivity(Class), which does
        // not finish. Only calls that pass at least one flag reach this method. Each flag is ORed
        // into the intent before the start, and then this screen finishes.
        Intent intent = new Intent(this, cls);
        int flagsLength = flags.length;
        if (flags != null && flagsLength > 0) {
            for (int i = 0; i < flagsLength; i++) {
                intent.addFlags(flags[i]);
            }
        }
        startActivity(intent);
        finish();
    }


    protected void onCreated(int res) {
        // The layout is set first so the three hooks can find views. They run in the order
        // populateUI, bindUI, bindListener, and one exception ends the sequence: a failure in
        // populateUI skips both of the others, and the error is only printed.
        setContentView(res);
        try {
            populateUI();
            bindUI();
            bindListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定UI
     */
    protected void bindUI() {
    }

    /**
     * 填充数据
     */
    protected void populateUI() {
    }

    /**
     * 绑定事件
     */
    protected void bindListener() {
    }

    /**
     * 检查用户是否登录
     */
    protected boolean checkIsLogin() {
        // When logged out, the login screen opens on top of this one and false is returned, so the
        // caller can stop what it was doing.
        boolean isLogin = LoginManager.getInstance().isLogin();
        if (!isLogin) {
            turnToNextActivity(EBPushMsgMananger.getInstance(context).getLoginClass());
        }
        return isLogin;
    }

    // 输入法处理
    public void closeKeyBoard(EditText v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // 隐藏软键盘
        if (imm.isActive()) {
            // isActive() without a view reports whether any view is currently taking input; only
            // then is the keyboard asked to hide for v's window.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * The same key is written by onActivityFinish and read in onActivityResult, so a child screen
     * built on this class can ask its parent to reload.
     */
    private final String RELOAD_KEY = "RELOAD_KEY";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            IntentClass intentClass = new IntentClass(data);
            // Neither the request code nor the result code is checked. A true UPDATE flag or a
            // true RELOAD_KEY extra triggers reloadData; the non-short-circuit | evaluates both.
            // For example, a child calling onActivityFinish(null, true) makes this parent call
            // reloadData.
            if (intentClass.getBoolean("UPDATE")
                    | data.getBooleanExtra(RELOAD_KEY, false)) {
                reloadData();
            }
        }
    }

    protected void refresh1() {

    }

    protected void refresh2() {

    }

    protected void onActivityFinish(Intent intent, boolean reloadData) {
        // A null intent is replaced by an empty one so the reload flag always travels. The result
        // is always RESULT_OK.
        intent = (intent == null) ? new Intent() : intent;
        intent.putExtra(RELOAD_KEY, reloadData);
        setResult(RESULT_OK, intent);
        finish();
    }

    protected void reloadData() {

    }


    /**
     * Kept in a field so that unregisterLayoutChangeListener can remove the same instance it
     * added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        public void onGlobalLayout() {
            possiblyResizeChildOfContent();
        }
    };

    protected boolean mKeyboardShowing = false;


    protected void registerLayoutChangeListener() {
        // Must run after setContentView: it caches the first content child and its FrameLayout
        // params, which the resize logic changes on every layout pass.
        FrameLayout content = (FrameLayout) findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        mFrameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    public void unregisterLayoutChangeListener() {
        // Relies on mChildOfContent cached by registerLayoutChangeListener, so it has to follow a
        // register call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            //noinspection deprecation
            mChildOfContent.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
        } else {
            mChildOfContent.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
        }
    }

    private WindowStatusChange mWindowStatusChange;

    public void setWindowStatusChange(WindowStatusChange mWindowStatusChange) {
        this.mWindowStatusChange = mWindowStatusChange;
    }

    private View mChildOfContent;

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // Work happens only when the visible height differs from the last recorded one. The
        // recorded height starts at 0, so the first layout pass is always handled.
        if (usableHeightNow != mPreviousVisibleHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A gap larger than a quarter of the root height counts as a visible keyboard. For
            // example, with a root of 1920 and a visible height of 1000, the gap is 920, above
            // 480, so the child gets height 1000 and windowChange(true) is sent. With a visible
            // height of 1850, the gap is 70, so the height goes back to 1920 and
            // windowChange(false) is sent.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                mFrameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
                if (mWindowStatusChange != null) {
                    mWindowStatusChange.windowChange(true);
                }
            } else {
                // keyboard probably just became hidden
                mFrameLayoutParams.height = usableHeightSansKeyboard;
                if (mWindowStatusChange != null) {
                    mWindowStatusChange.windowChange(false);
                }
            }
            // The new height set on the cached params takes effect only after this layout request.
            mChildOfContent.requestLayout();
            mPreviousVisibleHeightPrevious = usableHeightNow;
        }
    }

    private int mPreviousVisibleHeightPrevious;
    private FrameLayout.LayoutParams mFrameLayoutParams;

    protected int computeUsableHeight() {
        Rect r = new Rect();
        // The visible display frame leaves out the area covered by system bars and the soft
        // keyboard, so its height shrinks while the keyboard is open.
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

    private void handPushMedicineMessage(final String addId) {
        // Shows a ConfirmDialog on this activity with a fixed title and a click listener that does
        // nothing.
        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.setTitleContent("推送消息");
        confirmDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        confirmDialog.show();
    }

    /**
     * 获取栈顶activity;高版本系统下返回前台进程名
     *
     * @param context
     */
    public static @Nullable
    String getTopActivity(Context context) {

        String topActivity = null;
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                // Up to API 20, the class name of the top activity in the most recent task is
                // returned. Later versions return the name of a process instead of an activity.
                if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.KITKAT_WATCH) {
                    List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);

                    if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
                        ComponentName cn = runningTaskInfos.get(0).topActivity;
                        if (cn != null) {
                            topActivity = cn.getClassName();
                        }
                    }
                } else {
                    Field field = null;
                    try {
                        // processState is read by reflection. If the field cannot be found, or a
                        // read fails below, the method returns null at once.
                        field = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
                    } catch (Exception e) {
                        return topActivity;
                    }

                    List<ActivityManager.RunningAppProcessInfo> appList = am.getRunningAppProcesses();
                    if (appList != null && !appList.isEmpty()) {
                        ActivityManager.RunningAppProcessInfo currentInfo = null;
                        for (ActivityManager.RunningAppProcessInfo app : appList) {
                            // Takes the first foreground-importance process whose processState
                            // equals 2. If none matches, the result stays null.
                            if (app != null && app.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                                Integer state = null;
                                try {
                                    state = field.getInt(app);
                                } catch (Exception e) {
                                    return topActivity;
                                }
                                if (state != null && state == 2) {
                                    currentInfo = app;
                                    break;
                                }
                            }
                        }
                        topActivity = currentInfo != null ? currentInfo.processName : null;
                    }
                }
            }
        }
        return topActivity;
    }


    protected String getResourceString(@StringRes int resId) {
        return getResources().getString(resId);
    }

    public int getStatusBarHeight() {
        int result = 0;
        // The platform's status_bar_height dimension is looked up by name, and 0 is returned when
        // the id is not found. This uses the context field, so it needs the3rdInit to have run.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    protected <V extends View> V findTargetView(@IdRes int resId) {
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the result is assigned, not here.
        return (V) findViewById(resId);
    }

    /**
     * 设定某个id的文本元素文本
     *
     * @param resId
     * @param text
     */
    protected void setTextViewText(@IdRes int resId, String text) {
        // A null text leaves the view untouched. Otherwise the view is made VISIBLE as well, so a
        // hidden label appears once it gets text.
        if (text != null) {
            TextView vi = findTargetView(resId);
            if (vi != null) {
                vi.setText(text);
                vi.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 将需要动态改变颜色的View加入到缓存列表
     *
     * @param resId
     * @return
     */
    @Override
    public IncubatingView cachePaletteView(@IdRes int resId) {
        // Each palette method forwards to the IncubatingViewImpl that wraps the content frame and
        // returns what it returns.
        return mIncubatingViewProxy.cachePaletteView(resId);
    }

    @Override
    public IncubatingView cachePaletteView(ImageView view, int textColor) {
        return mIncubatingViewProxy.cachePaletteView(view, textColor);
    }

    /**
     * 将需要动态改变颜色的View加入到缓存列表
     *
     * @param resId
     * @return
     */
    @Override
    public IncubatingView cachePaletteView(@IdRes int resId, int textColor) {
        return mIncubatingViewProxy.cachePaletteView(resId, textColor);
    }

    /**
     * 对缓存的空间进行孵化,是否生效取决子动态换色的View
     *
     * @param paletteColor
     */
    @Override
    public void incubatingPalette(int paletteColor) {
        // Applies paletteColor to the views cached through the cachePalette calls; the proxy
        // decides which ones change.
        mIncubatingViewProxy.incubatingPalette(paletteColor);
    }

    /**
     * 将需要换色的资源id和颜色加入到待换色view的缓存列表
     *
     * @param resId
     * @return
     */
    @Override
    public IncubatingView cachePaletteBgDrawableView(@IdRes int resId, int drawableType) {
        return mIncubatingViewProxy.cachePaletteBgDrawableView(resId, drawableType);
    }


    /**
     * 将需要换色的资源id和颜色加入到待换色view的缓存列表
     *
     * @param resId
     * @return
     */
    @Override
    public IncubatingView cachePaletteBgColorView(@IdRes int resId) {
        return mIncubatingViewProxy.cachePaletteBgColorView(resId);
    }

    /**
     * 将需要换色的资源id和颜色加入到待换色view的缓存列表
     *
     * @param resId
     * @param bgColor
     * @return
     */
    @Override
    public IncubatingView cachePaletteBgColorView(@IdRes int resId, int bgColor) {
        return mIncubatingViewProxy.cachePaletteBgColorView(resId, bgColor);
    }

    /**
     * 设置状态栏文字颜色
     *
     * @param compatible
     */
    public void setStausBarTextDeep(boolean compatible) {
        // The status-bar methods below go through StatusBarUtil and do not use the tint manager
        // that onCreate created.
        StatusBarUtil.setStatusBarTextColor(this, compatible);
    }

    /**
     * 设置状态栏颜色
     *
     * @param colorRes
     */
    public void setStatusColor(@ColorRes int colorRes) {
        StatusBarUtil.setColor(this, colorRes);
    }

    /**
     * 设置状态为透明
     */
    public void setTranslucentStatus() {
        StatusBarUtil.setTranslucentStatus(this, true);
    }

    /**
     * 设置状态为透明,并在顶部显示一块padding
     */
    public void setTranslucentStatusPadding() {
        StatusBarUtil.setTransparent(this);
    }

    public void hideSoftKeyboard(final View editTextView) {
        // Replaces any touch listener already set on the view. Returning false lets the view still
        // handle the touch, so the keyboard hides on ACTION_DOWN and the view's normal touch
        // behaviour continues.
        editTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // 隐藏软键盘
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(editTextView.getWindowToken(), 0);
                    }
                }
                return false;
            }
        });
    }


    public static boolean isHealthType() {
        // True only when the stored user type equals TYPE_HEALTH_TEACHER, which is 1.
        return SettingUtil.getUserType() == TYPE_HEALTH_TEACHER;
    }

}
