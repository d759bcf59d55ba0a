/*
 * Gives FragmentActivity screens a shared lifecycle: onCreate tints a translucent status bar on
 * KitKat and later, resets the text size configuration and grabs the content view, then
 * setContentView binds Thunder, pads the layout below the status bar and runs the intent, top-bar
 * and back-view hooks. onResume and onPause report to Umeng and JPush, stop the media player and
 * record whether the app is in the background. Subclasses can opt into keyboard tracking, which
 * resizes the layout root as the visible window changes, and override doUpdateRequest to refresh
 * when a result asks for it.
 */
package com.obribex.commons.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.obribex.commons.R;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.listener.WindowStatusChange;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.manager.EBMediaPlayerManager;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.util.SystemStatusSwitcher;
import com.umeng.analytics.MobclickAgent;

import thunder.Thunder;

public class CommonActivity extends FragmentActivity {
    protected Context context;
    protected final String TAG = getClass().getSimpleName();
    protected Intent mIntent;
    protected Bundle mBundle;
    protected IntentClass mIntentClass;
    public SystemBarTintManager.SystemBarConfig config;
    /**
     * Starting tint colour; comparing it with TopBarColor decides the boolean passed to
     * setSystemStatusColor.
     */
    private int color = SystemStatusSwitcher.CCCCColor;
    public SystemBarTintManager tintManager;

    /**
     * The original view tree
     */
    protected View mChildOfContent;
    /**
     * The original view tree previous usable height
     */
    protected int mPreviousVisibleHeightPrevious;
    protected boolean mKeyboardShowing = false;
    public View view;
    private FrameLayout.LayoutParams mFrameLayoutParams;
    private WindowStatusChange mWindowStatusChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because setPadding reads the config captured here.
        setSystemBarTintManager();
        setTheme(R.style.ActionSheetStyleIOS7);
        DisplayUtil.init(this);
        context = this;
        initTextSize();
        view = getWindow().getDecorView().findViewById(android.R.id.content);
        view.setFocusable(true);

    }

    public void setSystemBarTintManager() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            SystemStatusSwitcher.setSystemStatusColor(this, tintManager, color == SystemStatusSwitcher.TopBarColor ? false : true, color);
            // config supplies the status bar inset that setPadding applies.
            config = tintManager.getConfig();
        }
    }

    /**
     * Recolours the bar later; does nothing below KitKat, where tintManager is never created.
     */
    public void setSystemBarTintManager(int color) {
        if (tintManager != null) {
            SystemStatusSwitcher.setSystemStatusColor(this, tintManager, color == SystemStatusSwitcher.TopBarColor ? false : true, color);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        Thunder.bind(this);
        // Pads the layout's first child by the status bar height because the translucent flag lets
        // content draw beneath it; layoutResID itself is not read.
        setPadding(layoutResID);
        // Hooks run here, so subclasses get intent data and a back handler as soon as they set a
        // layout.
        initSteps();
    }

    public void setPadding(int layoutResID) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
            contentView.getChildAt(0).setPadding(0, config.getPixelInsetTop(false), 0, 0);
        }
    }

    private void initSteps() {
        initExtraIntentData();
        initTopBarViews();
        initOthers();
    }

    protected void initExtraIntentData() {
        mIntent = getIntent();
        mBundle = mIntent.getExtras();
        mIntentClass = new IntentClass(mIntent);
    }

    protected void initTopBarViews() {

    }

    protected void initOthers() {
        View backView = getBackView();
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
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

    /**
     * Applies a default Configuration to the resources, so text size stops following the system
     * font scale setting.
     */
    private void initTextSize() {
        Resources res = getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    @Override
    protected void onResume() {
        super.onResume();
        SettingUtil.setBackground(false);
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops whenever the screen leaves the foreground.
        EBMediaPlayerManager.getInstance().stop();
        SettingUtil.setBackground(true);
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Thunder.unbind(this);
    }

    /**
     * Register the initialize view (content view)
     */
    protected void registerLayoutChangeListener() {
        // Call after setContentView: it captures the layout root and its FrameLayout params, which
        // possiblyResizeChildOfContent changes; pair it with unregisterLayoutChangeListener.
        FrameLayout content = (FrameLayout) findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        mFrameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    public void unregisterLayoutChangeListener() {
        // removeGlobalOnLayoutListener is the method name available before API 16; later releases
        // use removeOnGlobalLayoutListener.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            mChildOfContent.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
        } else {
            mChildOfContent.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
        }

    }

    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        public void onGlobalLayout() {
            possiblyResizeChildOfContent();
        }
    };

    public void setWindowStatusChange(WindowStatusChange WindowStatusChange) {
        mWindowStatusChange = WindowStatusChange;
    }

    /**
     * Runs on each global layout but acts only when the visible height changes. A drop of more
     * than a quarter of the root height counts as the keyboard: with a 1920 px root and 1100 px
     * visible, the 820 px gap exceeds 480, so the height becomes 1100 and the listener gets true;
     * at 1850 px visible the 70 px gap is under 480, so the height returns to 1920 and the
     * listener gets false.
     */
    protected void possiblyResizeChildOfContent() {
        int usableHeight = computeUsableHeight();
        if (usableHeight != mPreviousVisibleHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeight;
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                mFrameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
                if (mWindowStatusChange != null) {
                    mWindowStatusChange.windowChange(true);
                }
            } else {
                // keyboard probably just became hidden
                if (mWindowStatusChange != null) {
                    mWindowStatusChange.windowChange(false);
                }
                mFrameLayoutParams.height = usableHeightSansKeyboard;
            }
            mChildOfContent.requestLayout();
            mPreviousVisibleHeightPrevious = usableHeight;
        }
    }

    protected int computeUsableHeight() {
        Rect r = new Rect();
        // The visible display frame leaves out the area covered by the soft keyboard and system
        // bars, so its height is the space left for content.
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A relogin result refreshes only when its data carries RefreshKey true; any OK result
        // also refreshes if its UPDATE flag is set, so one result can call doUpdateRequest twice.
        if (requestCode == ReqManager.RELOGIN_REQUESTCODE) {
            if (data != null) {
                boolean isUpdate = data.getBooleanExtra("RefreshKey", false);
                if (isUpdate) {
                    doUpdateRequest();
                }
            }
        }
        if (resultCode == RESULT_OK) {
            // mIntentClass now wraps the result data, so later reads see the result rather than
            // the launching intent.
            mIntentClass = new IntentClass(data);
            if (mIntentClass.getBoolean("UPDATE")) {
                doUpdateRequest();
            }
        }
    }

    protected void doUpdateRequest() {

    }

    protected void setTextViewText(TextView textView, String text) {
        if (textView != null && text != null) {
            textView.setText(text);
        }
    }

    protected void setEditTextText(EditText editText, String text) {
        if (editText != null && text != null) {
            editText.setText(text);
            // Places the cursor after the new text; null arguments leave the field untouched.
            editText.setSelection(text.length());
        }
    }
}
