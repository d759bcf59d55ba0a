/*
 * Gives every subclass a fixed startup sequence. onCreate tints the status and navigation bars,
 * then setContentView binds views, pads the content below the status bar, reads the launching
 * Intent and runs the initTopBarViews and initOthers hooks. Lifecycle callbacks stop shared media
 * playback, record foreground state, and forward pause and resume to analytics and push
 * statistics. An optional keyboard-aware mode, enabled by registerLayoutChangeListener, resizes
 * the content view on each global layout and reports keyboard visibility to a WindowStatusChange
 * listener. Results from child screens trigger refreshWhenActivityResult when they carry either
 * update flag.
 */
package com.obribex.commons.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.DisplayUtil;
import com.umeng.analytics.MobclickAgent;

import thunder.Thunder;

public class BaseActivity extends FragmentActivity {

    protected Intent mIntent;
    protected IntentClass mIntentClass;
    /**
     * Extra set by finishWithRefreshFlag and checked in onActivityResult, so a child screen can
     * ask its caller to refresh.
     */
    private final String RELOAD_KEY = "RELOAD_KEY";
    public SystemBarTintManager.SystemBarConfig mSystemBarConfig;
    public SystemBarTintManager mSystemBarTintManager;
    protected final String TAG = getClass().getSimpleName();
    private FrameLayout.LayoutParams mFrameLayoutParams;
    /**
     * First child of android.R.id.content, set by registerLayoutChangeListener; the resize and
     * unregister methods need it, so that method must run before them.
     */
    private View mChildOfContent;
    /**
     * Last visible height seen; it starts at 0, so the first layout pass after registration always
     * resizes.
     */
    private int mPreviousVisibleHeightPrevious;
    private WindowStatusChange mWindowStatusChange;
    /**
     * Kept in a field so the same listener object can be removed again in
     * unregisterLayoutChangeListener.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            possiblyResizeChildOfContent();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because setPadding reads mSystemBarConfig, which is
        // assigned only here on KitKat and later.
        setSystemBarTintManager();
        setContentView(R.layout.activity_exhibition_layout);
        ButterKnife.bind(this);
    }

    /**
     * Runs the shared setup after inflation in a fixed order: view binding comes first so the
     * hooks can use bound views, then intent data, so initTopBarViews and initOthers can both read
     * mIntentClass.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        Thunder.bind(this);
        setPadding();
        initExtraIntentData();
        initTopBarViews();
        initOthers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops whenever the screen leaves the foreground, and the background flag in
        // SettingUtil is raised until onResume clears it.
        EBMediaPlayerManager.getInstance().stop();
        SettingUtil.setBackground(true);
        //友盟统计
        MobclickAgent.onPause(this);
        //极光推送统计
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SettingUtil.setBackground(false);
        //友盟统计
        MobclickAgent.onResume(this);
        //极光推送统计
        JPushInterface.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Thunder.unbind(this);
    }

    /**
     * A translucent status bar lets the layout draw under it, so the inflated root gets top
     * padding equal to the status bar inset; below KitKat nothing changes.
     */
    private void setPadding() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
            View contentView = rootView.getChildAt(0);
            contentView.setPadding(0, mSystemBarConfig.getPixelInsetTop(false), 0, 0);
        }
    }

    /**
     * A subclass that overrides this must still assign mSystemBarConfig on KitKat and later, since
     * setPadding reads it during setContentView.
     */
    protected void setSystemBarTintManager() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            mSystemBarTintManager = new SystemBarTintManager(this);
            mSystemBarTintManager.setStatusBarTintEnabled(true);
            mSystemBarTintManager.setNavigationBarTintEnabled(true);
            mSystemBarTintManager.setTintColor(getResources().getColor(R.color.top_bar_color));
            mSystemBarConfig = mSystemBarTintManager.getConfig();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The | operator binds tighter than &&, so the null check guards both reads, and both
        // flags are always evaluated; either one being true triggers the refresh. A missing UPDATE
        // extra reads as false.
        if (data != null && new IntentClass(data).getBoolean("UPDATE") | data.getBooleanExtra(RELOAD_KEY, false)) {
            refreshWhenActivityResult();
        }

    }

    protected void initExtraIntentData() {
        mIntent = getIntent();
        mIntentClass = new IntentClass(mIntent);
    }

    protected void initTopBarViews() {

    }

    protected View getBackView() {
        return null;
    }

    /**
     * Default hook: when a subclass returns a back view from getBackView, tapping it finishes the
     * screen.
     */
    protected void initOthers() {
        View view = getBackView();
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    protected void setTextViewText(TextView textView, String text) {
        if (textView != null && text != null) {
            textView.setText(text);
        }
    }

    protected void setEditTextText(EditText editText, String text) {
        if (editText != null && text != null) {
            editText.setText(text);
            // Places the cursor after the inserted text.
            editText.setSelection(text.length());
        }
    }

    /**
     * Returns RESULT_OK with RELOAD_KEY set, so a caller extending this class runs
     * refreshWhenActivityResult; a null intent is replaced with an empty one.
     */
    protected void finishWithRefreshFlag(Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        setResult(RESULT_OK, intent);
        intent.putExtra(RELOAD_KEY, true);
        finish();
    }

    protected void refreshWhenActivityResult() {
    }

    protected void closeSoftInputKeyBoard(EditText inputET) {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides only while the input method is active; inputET only supplies the window token.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(inputET.getWindowToken(), 0);
        }
    }

    /**
     * Call after setContentView, since it reads the inflated child of the content frame; its
     * layout params are cached here and changed on each resize.
     */
    protected void registerLayoutChangeListener() {
        FrameLayout content = (FrameLayout) findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        mFrameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    public void unregisterLayoutChangeListener() {
        // Before Jelly Bean only the older removal method name exists.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            mChildOfContent.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
        } else {
            mChildOfContent.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
        }
    }

    protected void setWindowStatusChange(WindowStatusChange windowStatusChange) {
        this.mWindowStatusChange = windowStatusChange;
    }

    /**
     * A gap of more than a quarter of the root height between the root height and the visible
     * frame height is treated as the keyboard being up. Example: root 1920 and visible 1100 give a
     * gap of 820 > 480, so the height becomes 1100 plus 20dp in pixels and the listener gets true.
     * Visible 1800 gives a gap of 120, so the height resets to 1920 and the listener gets false.
     */
    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != mPreviousVisibleHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                mFrameLayoutParams.height = usableHeightSansKeyboard - heightDifference + DisplayUtil.dip2px(20.0F);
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
            // requestLayout applies the new height; recording the height afterwards makes the
            // layout pass this triggers skip the work, because the visible height then matches.
            mChildOfContent.requestLayout();
            mPreviousVisibleHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        // The visible display frame leaves out the area under the status bar and the soft
        // keyboard.
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

    protected void showToast(String content) {
        showToast(content, false);
    }

    /**
     * Empty or null content shows nothing. Debug messages appear only when ConfigManager.isDebug
     * is true; other messages always appear.
     */
    protected void showToast(String content, boolean debug) {
        if (!TextUtils.isEmpty(content)) {
            if (debug && ConfigManager.isDebug) {
                Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
            } else if (!debug) {
                Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Launches this class through ActivityHelper, with an IntentClass bound to the given context.
     */
    public static void startActivity(Context context) {
        IntentClass intentClass = new IntentClass();
        intentClass.bindIntent(context, BaseActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

}
