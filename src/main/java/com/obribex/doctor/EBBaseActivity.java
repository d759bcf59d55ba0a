/*
 * Base screen that the app's activities extend; it sets up status-bar tinting, dialogs,
 * navigation, lifecycle reporting and keyboard-driven resizing. onCreate tints the bars, resets
 * the font configuration, registers for app exit and starts the push service. The int overload of
 * setContentView then pads the inflated layout below the translucent status bar. Subclasses call
 * initSteps to read the intent and wire their back view, and override the null-returning hooks.
 * One dialog slot and one progress-dialog slot are shared by every show/dismiss method. Keyboard
 * resizing works only after registerLayoutChangeListener has run, and that must come after
 * setContentView.
 */
package com.obribex.doctor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import cn.jpush.android.api.JPushInterface;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.manager.EBMediaPlayerManager;
import com.obribex.commons.manager.IntentClass;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.commons.util.DisplayUtil;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.obribex.commons.util.Utils;
import com.obribex.commons.widget.zxing.activity.SubmitProgressDialog;
import com.obribex.doctor.ui.activity.EBImgViewActivity;
import com.obribex.doctor.ui.activity.EBLoginActivity;
import com.obribex.doctor.ui.manager.EBPushMsgMananger;
import com.obribex.doctor.ui.receiver.EBActivityExitReceiver;
import com.umeng.analytics.MobclickAgent;

public class EBBaseActivity extends FragmentActivity implements View.OnTouchListener {
    /**
     * Built from the runtime class, so each subclass tags its logs with its own simple name.
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * Assigned to this activity in onCreate and null before it; turnToImg starts its activity
     * through it.
     */
    public Context context;
    /**
     * The android.R.id.content frame, looked up in onCreate; hideTheKeyboard moves focus to it.
     */
    public View view;
    protected int INTENT_RELOAD_REQUEST_CODE = 0x0100;
    protected boolean mRestDebug = true;
    protected IntentClass mIntentClass;
    protected Intent mIntent;
    protected Bundle mBundle;
    /**
     * False unless a subclass sets it; while false, both destoryWithDialog overloads just finish.
     */
    protected boolean isDestroyWithDialog;
    /**
     * Single slot shared by all showDialog overloads; a newer call replaces the reference, so
     * dismissDialog only reaches the latest dialog.
     */
    private Dialog dialog;
    /**
     * Each show method dismisses the current one before creating a new one, so at most one is
     * tracked.
     */
    private SubmitProgressDialog progressDialog;
    /**
     * First child of the content frame, captured by registerLayoutChangeListener and resized by
     * possiblyResizeChildOfContent.
     */
    private View mChildOfContent;
    /**
     * Last usable height seen; it starts at 0, so the first layout pass with a nonzero height
     * always recomputes.
     */
    private int mPreviousVisiableHeightPrevious;
    /**
     * Cached layout params of mChildOfContent; assigning their height and requesting layout
     * resizes the screen.
     */
    private FrameLayout.LayoutParams mFrameLayoutParams;
    protected boolean mKeyboardShowing = false;

    /**
     * Assigned only on KitKat and later; null on older versions.
     */
    SystemBarTintManager tintManager;
    /**
     * Supplies the status-bar inset that setPadding reads; it is set only under the same KitKat
     * check.
     */
    SystemBarTintManager.SystemBarConfig config;

    /**
     * 内容布局的改变侦听器，在registerLayoutChangeListener()中注册，
     * 在unregisterLayoutChangeListener()中注销。
     */
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        // Runs on every global layout change of the tree it is attached to, which includes the
        // keyboard opening or closing.
        public void onGlobalLayout() {
            possiblyResizeChildOfContent();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any setContentView call, because setPadding reads config.
        setSystemBarTintManager();
        setTheme(R.style.ActionSheetStyleIOS7);
        context = this;
        // Paired with unRegisterAppExitListener in onDestroy.
        EBActivityExitReceiver.registerAppExitListener(this);
        DisplayUtil.init(this);
        // Resets the configuration before any layout is inflated, so inflated text uses the
        // default font scale.
        initTextSize();

        /*初始化推送相关的manager*/
        EBPushMsgMananger.getInstance(this).startPushService();
        // Content frame of the decor view; hideTheKeyboard needs it to be focusable.
        view=getWindow().getDecorView().findViewById(android.R.id.content);
        // Lets requestFocus in hideTheKeyboard take focus away from an input field.
        view.setFocusable(true);
    }

    public void setSystemBarTintManager() {
        // FLAG_TRANSLUCENT_STATUS exists only from KitKat (API 19), so older devices keep an
        // opaque status bar and no tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            // The same green colour is applied to both the status and navigation bars.
            tintManager.setTintColor(getResources().getColor(R.color.green_bg));
            config = tintManager.getConfig();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Padding is applied after inflation because it targets the layout's root view, which
        // exists only once inflated.
        setPadding(layoutResID);
    }

    public void setPadding(int layoutResID){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
            View childLayout = viewGroup.getChildAt(0);
            // The status-bar height becomes top padding and the other sides become 0; with a 75px
            // bar, the layout starts 75px lower. Any existing padding on the root is replaced, and
            // the content must have a child.
            childLayout.setPadding(0, config.getPixelInsetTop(false), 0, 0);
        }
    }

    /**
     * Extras are read first so that initTopBarViews and initOthers can use mIntent, mBundle and
     * mIntentClass.
     */
    protected void initSteps() {
        initExtraIntentData();
        initTopBarViews();
        initOthers();
    }

    protected void initTopBarViews() {
    }

    protected void initExtraIntentData() {
        mIntent = getIntent();
        // getExtras returns null when the intent carries no extras, so mBundle may be null.
        mBundle = mIntent.getExtras();
        mIntentClass = new IntentClass(mIntent);
    }

    protected void initOthers() {
        // Subclasses supply the back view through getBackView; with the default null, nothing is
        // wired.
        View backView = getBackView();
        if (backView != null) {
        	backView.setOnClickListener(new View.OnClickListener() {

        		@Override
        		public void onClick(View v) {
        			finish();
        			// The transition is overridden right after finish, so this close slides right.
        			activityExitAnim();
        		}
        	});
        }
    }

    protected View getBackView() {
        // Hook with no back view by default.
        return null;
    }

    private void initTextSize() {
        Resources res = getResources();
        Configuration conf = new Configuration();
        // setToDefaults resets fontScale and the other fields to their defaults, so the system
        // font-size setting does not scale the app's text.
        conf.setToDefaults(); // 设置默认显示
        res.updateConfiguration(conf, res.getDisplayMetrics());
    }

    protected boolean checkIsLogin() {
        // When logged out, the login screen opens on top without finishing this one, and false
        // tells the caller to stop.
        boolean flag = LoginManager.getInstance().isLogin();
        if (!flag) {
            turnToNextActivity(EBLoginActivity.class);
        }

        return flag;
    }

    public void turnToImg(String url){
        // Uses the context field, so this is valid only after onCreate; the URL goes under the
        // "img_url" extra.
        Intent intent = new Intent(context, EBImgViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("img_url", url);
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.view_alpha_in, 0);
        }
    }

    @Override
    protected void onResume() {
        // Marks the app as foreground, clears notifications, resumes the analytics and push SDKs,
        // and closes dialogs left open.
        super.onResume();
        // 更新全局变量
        SettingUtil.setBackground(false);
        // 清除所有通知
        EBPushMsgMananger.getInstance(this).clearNotification();
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);
        // Progress and alert dialogs shown before the screen was left are closed on return.
        dismissProgressDialog();
        dismissDialog();
    }

    @Override
    public void onDetachedFromWindow() {
        // Dismissing here stops a dialog from staying attached to a window that is going away.
        super.onDetachedFromWindow();
        dismissProgressDialog();
        dismissDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops shared audio playback whenever any screen pauses.
        EBMediaPlayerManager.getInstance().stop();
        // 更新全局变量
        SettingUtil.setBackground(true);
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters before clearCurrentTasks runs, so exit broadcasts no longer reach a
        // destroyed activity.
        EBActivityExitReceiver.unRegisterAppExitListener(this);
        clearCurrentTasks();
    }

    // 取消所有任务
    protected void clearCurrentTasks() {
        // This activity is the key that selects which REST tasks are cancelled.
        RestClientManager.clearCurrentTasks(EBBaseActivity.this);
    }

    public void showToast(String message) {
        // A plain toast always shows, in release builds too.
        showToast(message, false);
    }

    // debugOnly为true时只在调试模式下显示提示信息，正式版则不显示
    protected void showToast(String message, boolean debugOnly) {
        // With debugOnly true, the toast appears only when ConfigManager.isDebug is set.
        if (debugOnly) {
            if (ConfigManager.isDebug) {
                Utils.showToast(this, message);
            }
        } else {
            Utils.showToast(this, message);
        }
    }

    /**
     * Two-button dialog; the builder's setCancelable(false) is overridden below, so the back key
     * closes it.
     */
    public void showDialog(final String message, final String title, final String positiveText, final String negativeText, final DialogInterface.OnClickListener positiveListener,
                           final DialogInterface.OnClickListener negativeListener) {
        try {
            if (!isFinishing()) {
                // The themed Builder constructor needs API 11, which is why GINGERBREAD_MR1 (API
                // 10) is the cutoff.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                    dialog = new AlertDialog.Builder(this, R.style.transparentDialog).setTitle(title).setMessage(message).setCancelable(false).setPositiveButton(positiveText, positiveListener)
                            .setNegativeButton(negativeText, negativeListener).create();
                } else {
                    dialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(false).setPositiveButton(positiveText, positiveListener)
                            .setNegativeButton(negativeText, negativeListener).create();
                }
                // Overrides the builder's false; this is what makes back and outside touches close
                // the dialog.
                dialog.setCancelable(true);
                dialog.show();
            }
        } catch (Exception e) {
            // Any failure while building or showing clears the slot, so dismissDialog does not act
            // on a half-made dialog.
            dialog = null;
        }
    }

    /**
     * OK button without a listener, so a tap only closes the dialog; the exception branch leaves
     * the slot as it was.
     */
    protected void showDialog(final String message, String title) {
        try {
            if (!isFinishing()) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                    dialog = new AlertDialog.Builder(this, R.style.transparentDialog).setTitle(title).setMessage(message).setCancelable(false).setPositiveButton(getString(R.string.dialog_ok), null).create();
                } else {
                    dialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(false).setPositiveButton(getString(R.string.dialog_ok), null).create();
                }
                dialog.setCancelable(true);
                dialog.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same as the two-argument form, but the listener receives the OK tap.
     */
    protected void showDialog(final String message, String title, final DialogInterface.OnClickListener listener) {
        try {
            if (!isFinishing()) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                    dialog = new AlertDialog.Builder(this, R.style.transparentDialog).setTitle(title).setMessage(message).setCancelable(false).setPositiveButton(getString(R.string.dialog_ok), listener)
                            .create();
                } else {
                    dialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(false).setPositiveButton(getString(R.string.dialog_ok), listener)
                            .create();
                }
                dialog.setCancelable(true);
                dialog.show();
            }
        } catch (Exception e) {
            dialog = null;
        }

    }

    /**
     * Uses the default tips title; cancelable decides whether back or an outside touch closes it.
     */
    protected void showDialog(final String message, final DialogInterface.OnClickListener listener, boolean cancelable) {
        try {
            if (!isFinishing()) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                    dialog = new AlertDialog.Builder(this, R.style.transparentDialog).setTitle(getString(R.string.dialog_tips)).setMessage(message).setCancelable(false).setPositiveButton(getString(R.string.dialog_ok), listener)
                            .create();
                } else {
                    dialog = new AlertDialog.Builder(this).setTitle(getString(R.string.dialog_tips)).setMessage(message).setCancelable(false).setPositiveButton(getString(R.string.dialog_ok), listener)
                            .create();
                }
                dialog.setCancelable(cancelable);
                dialog.show();
            }
        } catch (Exception e) {
            dialog = null;
        }

    }

    /**
     * Tips title and OK button with a listener; always cancelable.
     */
    public void showDialog(final String message, final DialogInterface.OnClickListener listener) {
        try {
            if (!isFinishing()) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                    dialog = new AlertDialog.Builder(this, R.style.transparentDialog).setTitle(getString(R.string.dialog_tips)).setMessage(message).setCancelable(false).setPositiveButton(getString(R.string.dialog_ok), listener)
                            .create();
                } else {
                    dialog = new AlertDialog.Builder(this).setTitle(getString(R.string.dialog_tips)).setMessage(message).setCancelable(false).setPositiveButton(getString(R.string.dialog_ok), listener)
                            .create();
                }
                dialog.setCancelable(true);
                dialog.show();
            }
        } catch (Exception e) {
            dialog = null;
        }

    }

    /**
     * Minimal form with the tips title and an OK button that only closes.
     */
    public void showDialog(final String message) {
        try {
            if (!isFinishing()) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                    dialog = new AlertDialog.Builder(this, R.style.transparentDialog).setTitle(getString(R.string.dialog_tips)).setMessage(message).setCancelable(false).setPositiveButton(getString(R.string.dialog_ok), null)
                            .create();
                } else {
                    dialog = new AlertDialog.Builder(this).setTitle(getString(R.string.dialog_tips)).setMessage(message).setCancelable(false).setPositiveButton(getString(R.string.dialog_ok), null)
                            .create();
                }
                dialog.setCancelable(true);
                dialog.show();
            }
        } catch (Exception e) {
            dialog = null;
        }
    }

    /**
     * 可指定是否允许取消的dialog
     *
     * @param message    dialog显示的信息
     * @param title      dialog显示的标题
     * @param ok_msg     确定按钮的文字
     * @param listener   点击事件
     * @param cancelable 是否允许取消
     */
    protected void showDialog(final String message, final String title, final String ok_msg, final DialogInterface.OnClickListener listener, boolean cancelable) {
        // The caller sets the OK button text and whether the dialog can be cancelled.
        try {
            if (!isFinishing()) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                    dialog = new AlertDialog.Builder(this, R.style.transparentDialog).setTitle(title).setMessage(message).setCancelable(false).setPositiveButton(ok_msg, listener)
                            .create();
                } else {
                    dialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(false).setPositiveButton(ok_msg, listener)
                            .create();
                }
                dialog.setCancelable(cancelable);
                dialog.show();
            }
        } catch (Exception e) {
            dialog = null;
        }

    }

    /**
     * 允许取消dialog
     *
     * @param message  dialog显示的信息
     * @param title    dialog显示的标题
     * @param ok_msg   确定按钮的文字
     * @param listener 点击事件
     * @param cancel   取消按钮的点击事件
     */
    protected void showDialogCanCancel(final String message, final String title, final String ok_msg, final DialogInterface.OnClickListener listener, DialogInterface.OnClickListener cancel) {
        // The negative label is a fixed string rather than a resource, so it is not localised.
        try {
            if (!isFinishing()) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                    dialog = new AlertDialog.Builder(this, R.style.transparentDialog).setTitle(title).setMessage(message).setCancelable(false).setPositiveButton(ok_msg, listener).setNegativeButton("取消", cancel)
                            .create();
                } else {
                    dialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(false).setPositiveButton(ok_msg, listener).setNegativeButton("取消", cancel)
                            .create();
                }
                dialog.setCancelable(true);
                dialog.show();
            }
        } catch (Exception e) {
            dialog = null;
        }

    }

    /**
     * Dismisses any current progress dialog first; the text is set after show.
     */
    public void showProgressDialog(final String message) {
        try {
            dismissProgressDialog();
            if (!isFinishing()) {
                progressDialog = new SubmitProgressDialog(this);
                progressDialog.show();
                progressDialog.setProgressText(message);

            }
        } catch (Exception e) {
            progressDialog = null;
            return;
        }

    }

    public void showProgressDialog(final String message, DialogInterface.OnKeyListener onKeyListener) {
        try {
            dismissProgressDialog();
            if (!isFinishing()) {
                progressDialog = new SubmitProgressDialog(this);
                // The key listener is attached before show, so key presses such as back reach it
                // from the start.
                progressDialog.setOnKeyListener(onKeyListener);
                progressDialog.show();
                progressDialog.setProgressText(message);
            }
        } catch (Exception e) {
            progressDialog = null;
            return;
        }

    }

    /**
     * Calls dismiss and then cancel; finally clears the slot whether or not they throw.
     */
    public void dismissDialog() {
        try {
            if (dialog != null) {
                dialog.dismiss();
                dialog.cancel();
            }
        } catch (Exception e) {
            dialog = null;
        } finally {
            dialog = null;
        }
    }

    /**
     * Same pattern as dismissDialog, applied to the progress slot.
     */
    public void dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog.cancel();
            }
        } catch (Exception e) {
            progressDialog = null;
        } finally {
            progressDialog = null;
        }
    }

    protected void activityEnterAnim() {

        // Push-left pair, used when moving forward.
        this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

    }

    protected void activityExitAnim() {

        // Push-right pair, used when going back; it follows finish in each caller here.
        this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

    }

    /**
     * Replaces this screen and plays the back-style transition.
     */
    protected void turnToActivity1(Class<?> cls) {

        startActivity(new Intent(this, cls));
        finish();
        activityExitAnim();
    }

    /**
     * Replaces this screen with the default transition.
     */
    public void turnToActivity(Class<?> cls) {

        startActivity(new Intent(this, cls));
        finish();

    }

    /**
     * Replaces this screen and passes b as extras.
     */
    public void turnToActivity(Class<?> cls, Bundle b) {
        Intent i = new Intent(this, cls);
        i.putExtras(b);
        startActivity(i);
        finish();
    }


    /**
     * Opens a screen on top of this one, which stays on the back stack.
     */
    public void turnToNextActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void turnToActivityForResult(Class<?> cls) {
        // Uses request code 0; onActivityResult still handles RESULT_OK with an UPDATE flag.
        startActivityForResult(new Intent(this, cls), 0);
    }


    public void turnToActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    /**
     * Bundle variant with request code 0.
     */
    protected void turnToActivityForResult(Class<?> cls, Bundle bundle) {
        Intent i = new Intent(this, cls);
        i.putExtras(bundle);
        startActivityForResult(i, 0);
    }

    public void turnToActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent i = new Intent(this, cls);
        i.putExtras(bundle);
        startActivityForResult(i, requestCode);
    }

    /**
     * Opens a screen on top and passes b as extras.
     */
    public void turnToNextActivity(Class<?> cls, Bundle b) {
        Intent i = new Intent(this, cls);
        i.putExtras(b);
        startActivity(i);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only presses are filtered: a press judged a fast repeat by Utils.isFastDoubleClick is
        // swallowed, while later events of that gesture still pass through.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (Utils.isFastDoubleClick()) {
                return true;
            }
        }

        return super.dispatchTouchEvent(ev);
    }


    @Override
    public boolean onTouch(View touchedView, MotionEvent event) {
        // Any view using this listener forwards its events to the activity's own onTouchEvent.
        return super.onTouchEvent(event);
    }

    /**
     * 隐藏小键盘
     */
    protected void hideTheKeyboard() {
        // Focus moves to the content frame first so the input loses it before the keyboard is
        // hidden.
        view.requestFocus();
        ConfigManager.hideTheKeyboard(this, view);
    }

    /**
     * Shows the given dialog instead of finishing; that dialog is not stored in the slot, so
     * dismissDialog does not touch it.
     */
    public void destoryWithDialog(Dialog dialog) {
        if (this.isDestroyWithDialog && dialog != null) {
            dialog.show();
        } else {
            finish();
        }
    }

    /**
     * Shows the two-button dialog through the shared slot when isDestroyWithDialog is set,
     * otherwise finishes.
     */
    public void destoryWithDialog(String message, final String title, final String positiveText, final String negativeText, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
        if (this.isDestroyWithDialog) {
            showDialog(message, title, positiveText, negativeText, positiveListener, negativeListener);
        } else {
            finish();
        }
    }

    public EBApplication getMyApplication() {
        // The cast fails unless the application class is EBApplication.
        return ((EBApplication) getApplication());
    }

    /**
     * 指定跳转后的值与跳转的结果
     *
     * @param resultCode   跳转结果
     * @param resultString 跳转的值
     */
    protected void finishWithResult(int resultCode, String resultString) {
        Intent intent = new Intent();
        // A null result becomes "" under "resultKey", so the caller always gets a string.
        intent.putExtra("resultKey", (resultString == null ? "" : resultString));
        setResult(resultCode, intent);
        finish();
    }

    protected void registerLayoutChangeListener() {
        // Call this after setContentView: the cast needs the content frame to be a FrameLayout,
        // and the frame needs a child.
        FrameLayout content = (FrameLayout) findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        // The params must be FrameLayout.LayoutParams; they are edited in place when resizing.
        mFrameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }


    /**
     * Valid only after registerLayoutChangeListener, since it relies on mChildOfContent.
     */
    public void unregisterLayoutChangeListener() {
        // removeGlobalOnLayoutListener is the pre-JellyBean (API 16) name of the same removal.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            mChildOfContent.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
        } else {
            mChildOfContent.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
        }
    }

    /**
     * 监听键盘打开关闭后的view改变
     */
    final void possiblyResizeChildOfContent() {
        /*当前的usableHeight*/
        int usableHeightNow = computeUsableHeight();
        // Work happens only when the visible height has changed since the last pass.
        if (usableHeightNow != mPreviousVisiableHeightPrevious) {
            // The root view's height stands for the full height with no keyboard.
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            Log.i("possibly", "usableHeightNow:" + usableHeightNow + "  mPreviousVisibleHeightPrevious:" + mPreviousVisiableHeightPrevious + " usableHeightSansKeyboard:" + usableHeightSansKeyboard + " heightDifference:" + heightDifference);
            // With a 1920px root and 1100px visible, the difference of 820 is over 480 (a
            // quarter), so the height becomes 1100. With 1845 visible, 75 is under 480, so it
            // returns to 1920.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                mFrameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // keyboard probably just became hidden
                mFrameLayoutParams.height = usableHeightSansKeyboard;
            }
            // Changing the params has no effect until a new layout pass is requested.
            mChildOfContent.requestLayout();
            // Stored so the next layout pass can skip unchanged heights.
            mPreviousVisiableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * 计算当前视图的可用高度
     *
     * @return 返回可用高度
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        // The visible frame excludes the area covered by the keyboard and the status bar.
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

    /**
     * Hook with no base group by default.
     */
    protected ViewGroup getBaseViewGroup() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a re-login screen returns with RefreshKey true, the screen reloads its data.
        if (requestCode == RpcServiceCallbackAdapter.RELOGIN_REQUESTCODE) {
            if (data != null) {
                if (data.getBooleanExtra("RefreshKey", false)) {
                    doUpdateRequest();
                }
            }
        }

        // Both checks run, so one result can call doUpdateRequest twice; any RESULT_OK replaces
        // mIntentClass with the returned data.
        if (resultCode == Activity.RESULT_OK) {
            mIntentClass = new IntentClass(data);
            if (mIntentClass.getBoolean("UPDATE")) {
                doUpdateRequest();
            }
        }
    }

    /**
     * No-op by default; subclasses override it to reload their data.
     */
    protected void doUpdateRequest() {

    }
}
