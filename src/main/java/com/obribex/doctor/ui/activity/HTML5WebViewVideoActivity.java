/*
 * Shows a web page in an HTML5WebView under a custom header, and lets the page's script call into
 * the app through a bridge object named appBridge. onCreate tints the status bar, builds the
 * layout around the web view, binds the header views and the RPC API, reads the URL and options
 * from the intent and loads the page, then registers a finish receiver and the handler that shows
 * or hides the share button. The web view reports the title, loading state and full-screen video
 * through the WebViewCallback methods. Bridge calls run on a WebView background thread and reach
 * the header through ShareInfoHandler. The back key and the header back icon both finish the
 * activity, first opening the main or navigate screen when mNextStation asks for it.
 */
package com.obribex.doctor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obribex.commons.api.HealthSelfTestApi;
import com.obribex.commons.common.config.ConstantKeys;
import com.obribex.commons.entity.ShareInfoBean;
import com.obribex.commons.entity.UserHealthTestResponseBean;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.entity.response.HealthSelfTestResultBean;
import com.obribex.commons.entity.response.JsCallbackImageUrlBean;
import com.obribex.commons.listener.HandleMessageInterface;
import com.obribex.commons.listener.OverrideUrlLoadingListener;
import com.obribex.commons.listener.WebViewCallback;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.obribex.commons.model.FollowModel;
import com.obribex.commons.util.JsonUtils;
import com.obribex.commons.util.SystemStatusSwitcher;
import com.obribex.commons.util.UrlUtil;
import com.obribex.commons.widget.ExProgressDialog;
import com.obribex.commons.widget.HTML5WebView;
import com.obribex.doctor.EBMainActivity;
import com.obribex.doctor.R;
import com.obribex.doctor.common.util.PushMsgNotifier;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.receiver.ClassActionBroadcast;
import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Locale;

import thunder.Thunder;
import thunder.annotations.RpcService;

import dalbetix.ShareDialog;

/**
 * java和js交互.
 */
public class HTML5WebViewVideoActivity extends FragmentActivity implements OverrideUrlLoadingListener, WebViewCallback {

    /**
     * These fields are filled by ButterKnife.bind in onCreate; they are package-visible because
     * the binder writes them directly.
     */
    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @BindView(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @BindView(R.id.content_ll)
    LinearLayout mContentLl;  //主内容容器
    @BindView(R.id.header_layout)
    RelativeLayout mHeaderLayout;

    /**
     * Set by Thunder.bind in onCreate and cleared by Thunder.unbind in onDestroy.
     */
    @RpcService
    HealthSelfTestApi mHealthSelfTestApi;

    /** 系统栏 */
    public SystemBarTintManager         mSystemBarTintManager;
    /**
     * Set only on KitKat and later; initContentView reads it for the top padding under the same
     * version check.
     */
    public SystemBarTintManager.SystemBarConfig mSystemBarConfig;

    private static final String APP_BRIDGE = "appBridge";
    private HTML5WebView mWebView;
    private String mUrl = null;
    private ExProgressDialog        mProgressDialog;
    private ClassActionBroadcast    mClassActionBroadcast;
    /**
     * True when the URL came from the intent's data string; such URLs are loaded as given, without
     * rebuildUrl.
     */
    private boolean mLink = false;
    /**
     * Chooses what happens on back: the main screen, the navigate screen, or a plain finish.
     */
    private int mNextStation = ConstantKeys.BACK_WHEN_FINISH;
    /**
     * Comes from the intent's "SERIALIZABLE" extra or is replaced by receiveShareInfo from the
     * page; the share button reads it.
     */
    private ShareInfoBean mShareInfoBean;

    /**
     * Holds the callback weakly, so a queued message does not keep the callback alive; message
     * what 1 becomes true and any other value becomes false.
     */
    private static class ShareInfoHandler extends Handler {
        private WeakReference<HandleMessageInterface<Boolean>> mHandleMessageInterface;

        ShareInfoHandler(HandleMessageInterface<Boolean> handleMessageInterface) {
            mHandleMessageInterface = new WeakReference<>(handleMessageInterface);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null != mHandleMessageInterface.get()) {
                mHandleMessageInterface.get().handleMessage(msg, 0, msg.what == 1);
            }
        }
    }

    /**
     * Runs on the thread of the handler's looper, which is the main thread because the handler is
     * created in initOthers, so it can change the share button.
     */
    private HandleMessageInterface<Boolean> mHandleMessageInterface = new HandleMessageInterface<Boolean>() {
        @Override
        public void handleMessage(Message msg, int code, Boolean data) {
            if (data != null && data) {
                mHeaderRightTv.setVisibility(View.VISIBLE);
            } else {
                mHeaderRightTv.setVisibility(View.GONE);
            }
        }
    };
    private ShareInfoHandler mShareInfoHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initContentView, which reads mSystemBarConfig for the top padding.
        setSystemBarTintManager(SystemStatusSwitcher.CCCCColor); //设置系统栏

        // The order matters: the content view must exist before ButterKnife.bind searches it,
        // initExtraIntentData needs mWebView, and initOthers needs the bound header views.
        initContentView();
        ButterKnife.bind(this);
        Thunder.bind(this);

        initExtraIntentData();
        initOthers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView.destroy();
        // The receiver is null only if initOthers never ran, so unregistering is skipped then.
        if (mClassActionBroadcast != null) {
            unregisterReceiver(mClassActionBroadcast);
        }
        // Drops queued share messages so the callback cannot change the header after the activity
        // is gone.
        mShareInfoHandler.removeCallbacksAndMessages(null);
        Thunder.unbind(this);
    }

    public void setSystemBarTintManager(int resColor) {
        // Below KitKat nothing is tinted and mSystemBarConfig stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            mSystemBarTintManager = new SystemBarTintManager(this);
            mSystemBarTintManager.setStatusBarTintEnabled(true);
            mSystemBarTintManager.setNavigationBarTintEnabled(true);

            // onVideoFullScreen also calls this method, and each call builds a new tint manager.
            SystemStatusSwitcher.setSystemStatusColor(this, mSystemBarTintManager, true, resColor);

            mSystemBarConfig = mSystemBarTintManager.getConfig();
        }
    }

    private void initContentView() {
        mWebView = new HTML5WebView(this);
        // Only the content_ll LinearLayout found in this inflated view is passed to
        // setContentView, so the header views bound later are searched under it.
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_html5_web_view_video, null);
        final LinearLayout linearLayout = (LinearLayout) contentView.findViewById(R.id.content_ll);

        // Posted so it runs after layout, when the sizes are known and ButterKnife has filled
        // mHeaderLayout. The height is the container minus the header's screen top and the
        // header's height. For example, 1920 minus 75 minus 144 gives 1701.
        linearLayout.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                mHeaderLayout.getLocationOnScreen(location);

                ViewGroup.LayoutParams lp = mWebView.getLayoutParams();
                lp.width = linearLayout.getWidth();
                lp.height = linearLayout.getHeight() - location[1] - mHeaderLayout.getHeight();
                mWebView.setLayoutParams(lp);
            }
        });
        linearLayout.addView(mWebView.getLayout());
        setContentView(linearLayout);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // With a translucent status bar, content is drawn under the status bar, so the top
            // padding equal to its inset keeps the header below it.
            linearLayout.setPadding(0, mSystemBarConfig.getPixelInsetTop(false), 0, 0);
        }
    }

    /**
     * Reads the URL from "BUNDLE_SERIALIZABLE", the share info from "SERIALIZABLE" and the back
     * target from "INTEGER". When there is no URL it falls back to the intent's data URI. It must
     * run after initContentView because it uses mWebView.
     */
    protected void initExtraIntentData() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            mUrl = (String) extras.getSerializable("BUNDLE_SERIALIZABLE");
            Serializable data = extras.getSerializable("SERIALIZABLE");
            if (data != null && data instanceof ShareInfoBean) {
                mShareInfoBean = (ShareInfoBean)data;
            }
            // When the extras exist but lack "INTEGER", getInt gives 0 and not the field's
            // default.
            mNextStation = extras.getInt("INTEGER");
        }
        // mLink turns true even when the data string is empty as well.
        if (TextUtils.isEmpty(mUrl)) {
            mLink = true;
            mUrl = intent.getDataString();
        }

        // With no URL from either source, only a toast is shown and nothing is loaded.
        if (TextUtils.isEmpty(mUrl)) {
            Toast.makeText(HTML5WebViewVideoActivity.this, "资讯URL地址不正确", Toast.LENGTH_SHORT).show();
        } else {
            if (mLink == false) {
                mUrl = rebuildUrl(mUrl);
            }
            // The bridge is registered before loadUrl so the page sees appBridge from its first
            // load.
            mWebView.addJavascriptInterface(new JSInvokeEvent(this), APP_BRIDGE);
            // The cached copy is used even when it is stale; the network is used only when nothing
            // is cached.
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            mWebView.requestFocus();
            mWebView.loadUrl(mUrl);
        }
    }

    /**
     * Delegates to UrlUtil.rebuildUrl with false; it is applied only to URLs from the extras.
     */
    private String rebuildUrl(String url) {
        url = UrlUtil.rebuildUrl(this, url, false);
        return url;
    }

    protected void initOthers() {
        // The share button starts visible only when share info came with the intent; later it
        // depends on receiveShareInfo.
        mHeaderRightTv.setVisibility(mShareInfoBean == null? View.GONE: View.VISIBLE);

        mClassActionBroadcast = new ClassActionBroadcast(HTML5WebViewVideoActivity.this);
        // The receiver listens for the "FINISH_ACTION" broadcast until onDestroy unregisters it.
        registerReceiver(mClassActionBroadcast, new IntentFilter("FINISH_ACTION"));

        // Created on the main thread, so bridge threads can post to it safely for header updates.
        mShareInfoHandler = new ShareInfoHandler(mHandleMessageInterface);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mWebView.saveState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mWebView.stopLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed to the share SDK.
        UMShareAPI.get(HTML5WebViewVideoActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back first leaves a custom full-screen view. Otherwise it finishes without going back
     * through the web history. Returning true consumes the key, and other keys go to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (mWebView.inCustomView()) {
                    mWebView.hideCustomView();
                } else {
                    // For example, MAIN_ACTIVITY_DST opens the main screen and then finishes,
                    // while BACK_WHEN_FINISH only finishes.
                    if (mNextStation == ConstantKeys.MAIN_ACTIVITY_DST) {
                        EBMainActivity.startMainActivity(this);
                    } else if (mNextStation == ConstantKeys.EXHIBITION_ACTIVITY_DST) {
                        NavigateActivity.startActivity(this);
                    }
                    finish();
                }
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @OnClick(R.id.header_right_tv)
    protected void onClickHeaderRightTv(View view) {
        // With share info, its title, description and media URL are shared with the current page
        // URL. Without it, a fixed title and description with no media are used. Both result
        // listeners do nothing.
        if (mShareInfoBean != null) {
            ShareDialog.showShareDialog(this, mShareInfoBean.shareTitle, mShareInfoBean.shareDescription, mShareInfoBean.shareMediaUrl, mUrl, new ShareDialog.ShareResultListener() {
                @Override
                public void OnActivityResultShare(String nPlatform, String nAction) {

                }
            });
        } else {
            ShareDialog.showShareDialog(this, "康桥好医生推荐",
                    "我发现一个适合呼吸科医生的好的医疗平台,既专业又好用,大家快来体验一下吧",
                    null, mUrl, new ShareDialog.ShareResultListener() {
                        @Override
                        public void OnActivityResultShare(String nPlatform, String nAction) {
                        }
                    });
        }
    }

    /**
     * 同步一下cookie
     *
     * @param context
     * @param url
     * @param cookies
     */
    public void synchronousCookies(Context context, String url, String cookies) {
        CookieSyncManager.createInstance(context);
        CookieSyncManager.getInstance().sync();
        CookieManager cookieManager = CookieManager.getInstance();
        CookieManager.getInstance().setAcceptCookie(true);
        cookieManager.removeAllCookie();
        cookieManager.setCookie(url, cookies + ";Max-Age=1800;Path = /");
        CookieSyncManager.getInstance().sync();
        cookieManager.getCookie(url);
    }

    @Override
    public void callBackWithTitle(String webTitle) {
        // A null title is shown as an empty header.
        mHeaderCenterTv.setText(webTitle == null ? "" : webTitle);
    }

    @Override
    public void onLoadingStart() {
        // At most one dialog is open, and onLoadingFinish clears the field so the next load can
        // show a new one.
        if (mProgressDialog == null) {
            mProgressDialog = ExProgressDialog.show(this, null, true, null);
        }
    }

    @Override
    public void onLoadingFinish() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void onVideoFullScreen(boolean fullScreen) {
        // Full screen hides the header and tints the bars black, and leaving it restores the
        // header and the normal tint.
        mHeaderLayout.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
        setSystemBarTintManager(fullScreen ? SystemStatusSwitcher.BlackColor : SystemStatusSwitcher.CCCCColor);
    }

    /**
     * The page calls these methods as appBridge methods. They run on a WebView background thread,
     * not the main thread.
     */
    public class JSInvokeEvent {

        private Context mContext;

        public JSInvokeEvent(Context context) {
            mContext = context;
        }

        @JavascriptInterface
        public void receiveJSImage(String jsData) {
            // The JSON needs a non-empty imgList; currentIndex picks the first image shown, and an
            // empty or unparsable list opens nothing.
            JsCallbackImageUrlBean imageUrlBean = JsonUtils.jsonToObject(jsData, JsCallbackImageUrlBean.class);
            if (imageUrlBean != null && imageUrlBean.imgList != null && imageUrlBean.imgList.size() > 0) {
                Intent intent = new Intent(mContext, EBImgsViewActivity.class);
                Bundle intentData = new Bundle();
                intentData.putInt("cur_pos", imageUrlBean.currentIndex);
                intentData.putStringArrayList("img_url", imageUrlBean.imgList);
                intent.putExtras(intentData);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void receiveJSDoctorId(String jsData) {
            Bundle intentData = new Bundle();
            DoctorDTO doctorDTO = new DoctorDTO();
            doctorDTO.setId(jsData);
            intentData.putSerializable("doctor", doctorDTO);
            intentData.putString("doctorid", jsData);
            Intent intent = new Intent(mContext, DoctorDetailActivity.class);
            intent.putExtras(intentData);
            startActivity(intent);
        }

        @JavascriptInterface
        public void receiveJSDoctorCode(String jsData) {
        }

        @JavascriptInterface
        public void receiveJSBaikeId(String jsData) {

        }

        @JavascriptInterface
        public void receiveJSBaikeUrl(String jsData) {

        }

        @JavascriptInterface
        public void receiveShareInfo(String jsData) {
            // Empty input is ignored and parse errors are only logged. A null parse result hides
            // the share button, and success stores the new info and shows the button.
            if (!TextUtils.isEmpty(jsData)) {
                try {
                    ShareInfoBean shareInfoBean = JSON.parseObject(jsData, ShareInfoBean.class);
                    if (shareInfoBean != null) {
                        mShareInfoBean = shareInfoBean;
                        mShareInfoHandler.sendEmptyMessage(1);
                    } else {
                        mShareInfoHandler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @JavascriptInterface
        public void receiveJSDiseaseSelfTestResult(String jsData) {
            // Posts the parsed self-test result, and when the response reports coin above 0 it
            // sends a refresh notice to the doctor views.
            if (!TextUtils.isEmpty(jsData)) {
                HealthSelfTestResultBean healthSelfTestResultBean = JSON.parseObject(jsData, HealthSelfTestResultBean.class);
                if (healthSelfTestResultBean != null) {
                    mHealthSelfTestApi.doPostHealthSelfTestResultRequest(healthSelfTestResultBean
                            , new RpcServiceDoctorCallbackAdapter<UserHealthTestResponseBean>(HTML5WebViewVideoActivity.this) {
                        @Override
                        public void success(UserHealthTestResponseBean userHealthTestResponseBean) {
                            if (userHealthTestResponseBean != null && userHealthTestResponseBean.coin > 0) {
                                PushMsgNotifier.sendMyDoctorRefreshNotice(mContext);
                            }
                        }

                    });
                }
            }
        }

        @JavascriptInterface
        public void receiveAttentionAction(String confirm) {
            // Expects JSON with doctorId and attention, where a missing attention reads as false.
            // On success the original JSON is passed back to the page. For example,
            // {"doctorId":"12","attention":true} becomes
            // javascript:attentionCallback('{"doctorId":"12","attention":true}').
            if (!TextUtils.isEmpty(confirm)) {
                final JSONObject confirmObj = JSON.parseObject(confirm);
                if (confirmObj != null) {
                    final String doctorId = confirmObj.getString("doctorId");
                    final boolean attention = confirmObj.getBooleanValue("attention");
                    new FollowModel(mContext).confirmDoctorFollow(doctorId, false, attention, new RpcServiceDoctorCallbackAdapter<String>(mContext) {
                        @Override
                        public void success(String str) {
                            if (mWebView != null && mContext != null) {
                                mWebView.loadUrl(String.format(Locale.getDefault(), "javascript:attentionCallback('%s')", confirm));
                            }
                        }
                    });
                }
            }
        }

        /**
         * Also exposed to script, and it returns the bridge name instead of the default object
         * text.
         */
        @Override
        @JavascriptInterface
        public String toString() {
            return APP_BRIDGE;
        }

    }

    @Override
    public void onInterceptor(boolean isInterceptor) {
    }

    /**
     * Same navigation as the back key, without the check for a custom view.
     */
    @OnClick(R.id.header_left_iv)
    protected void onClickHeaderLeftIv(View view) {
        if (mNextStation == ConstantKeys.MAIN_ACTIVITY_DST) {
            EBMainActivity.startMainActivity(this);
        } else if (mNextStation == ConstantKeys.EXHIBITION_ACTIVITY_DST) {
            NavigateActivity.startActivity(this);
        }
        finish();
    }

    /**
     * Defaults: isNewTask false and back target BACK_WHEN_FINISH.
     */
    public static void startActivity(Context context, String url) {
        startActivity(context, url, false);
    }

    public static void startActivity(Context context, String url, boolean isNewTask) {
        startActivity(context, url, isNewTask, ConstantKeys.BACK_WHEN_FINISH);
    }

    public static void startActivity(Context context, String url, boolean isNewTask, int nextStation) {
        // A null context or an empty URL starts nothing, silently.
        if (context != null && !TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            Bundle intentData = new Bundle();
            // These keys match those read in initExtraIntentData. No share info is passed, so it
            // must come from the page.
            intentData.putSerializable("BUNDLE_SERIALIZABLE", url);
            intentData.putInt("INTEGER", nextStation);
            intent.putExtras(intentData);
            // Android needs NEW_TASK when the context is not an activity, so such callers must
            // pass true.
            if (isNewTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.setClass(context, HTML5WebViewVideoActivity.class);
            context.startActivity(intent);
        }

    }
}
