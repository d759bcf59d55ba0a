/*
 * Shows a web page in a WebView and links it to the app. The URL, an id and a show flag arrive in
 * the launch bundle that the four-argument startActivity writes. initOthers hands the URL to
 * initWebView, which adds the access token, id, show flag and device id as query parameters.
 * initWebView also enables JavaScript, installs a bridge object, a chrome client for titles and
 * console logs, and a page client that runs a progress dialog and keeps navigation inside the same
 * view. Pages can call the bridge to open an image viewer, and onDestroy detaches and destroys the
 * WebView.
 */
package com.obribex.doctor.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.response.JsCallbackImageUrlBean;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.JsonUtils;
import com.obribex.commons.util.LogUtil;
import com.obribex.commons.widget.ExProgressDialog;
import com.obribex.doctor.R;
import com.umeng.socialize.UMShareAPI;

public class CourseH5Activity extends EBBaseActivity {

    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @BindView(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @BindView(R.id.header_right_iv)
    ImageView mHeaderRightIv;
    @BindView(R.id.content_ll)
    LinearLayout mContentLl;
    /**
     * Name under which JSInvokeEvent is visible to page scripts, for example
     * window.appBridge.receiveJSImage(...). The bridge's toString also returns it.
     */
    private static final String APP_BRIDGE = "appBridge";
    private String mUrl = null;
    /**
     * Starts at 1 and stays 1 when the bundle has no "INTEGER" entry. It is sent to the page as
     * the show query parameter.
     */
    private int show = 1;
    private String activityId;
    @BindView(R.id.webView)
    WebView mWebView;
    private WebViewClient mWebViewClient;
    /**
     * Shared by onPageStarted, onPageFinished, onReceivedError and onDestroy. Null means no dialog
     * is up, which lets onPageStarted create at most one at a time.
     */
    private ExProgressDialog mProgressDialog;
    private static final String SUFFIX = "?response-content-type=text/html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_detail);
        initSteps();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Closes a dialog that is still open so it is not left attached to a window that is going
        // away.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
        // Takes the WebView out of its parent and clears its children before destroy.
        // super.onDestroy runs last, so the bound view fields are still usable here.
        mContentLl.removeView(mWebView);
        mWebView.removeAllViews();
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // These keys mirror those written by startActivity(Context, String, String, int). A
        // missing bundle leaves mUrl null, and initWebView then finishes the activity.
        if (mBundle != null) {
            // The URL is stored with putSerializable, so it is read back the same way and cast to
            // String.
            mUrl = (String) mBundle.getSerializable("BUNDLE_SERIALIZABLE");
            activityId = mBundle.getString("keyid");
            show = mBundle.getInt("INTEGER", show);
        }
    }


    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        // Replaces the right header text with the right header icon.
        mHeaderRightTv.setVisibility(View.GONE);
        mHeaderRightIv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // Builds the token cookie and starts loading the page. mUrl must already have been filled
        // by initExtraIntentData, otherwise initWebView finishes the activity.
        String ebCookie = generateEbCookie(SettingUtil.getAccessToken());
        initWebView(mUrl, ebCookie);
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView(String webViewUrl, String cookie) {
        // An empty or null URL closes the screen without loading anything.
        if (TextUtils.isEmpty(webViewUrl)) {
            finish();
        } else {
            LogUtil.i(TAG, webViewUrl);
            if (TextUtils.isEmpty(webViewUrl)) {
                Toast.makeText(this, "活动URL地址不正确", Toast.LENGTH_SHORT).show();
            } else {
                // Appends the query string directly to the given URL. With show 1 the tail reads
                // ?ak=<token>&aid=<id>&show=1&kidfv=<device id>, where the token comes from
                // SettingUtil and the device id from ConfigManager.
                String url = webViewUrl + String.format("?ak=%s&aid=%s&show=%d&kidfv=%s", SettingUtil.getAccessToken(), activityId, show,
                        ConfigManager.getDeviceId(context));
                LogUtil.i("CourseH5Activity", "url-->" + webViewUrl);

                WebSettings webSettings = mWebView.getSettings();
                // JavaScript must be on for the bridge added next to be callable from the page.
                webSettings.setJavaScriptEnabled(true);
                mWebView.addJavascriptInterface(new JSInvokeEvent(this), APP_BRIDGE);
                mWebView.requestFocus();
                // The chrome client is set before loadUrl, so the first page's title and console
                // output already reach it.
                mWebView.setWebChromeClient(new WeWebChromeClient());

                // Builds mWebViewClient, which has to exist before the next line installs it.
                initWebViewClient();
                mWebView.setWebViewClient(mWebViewClient);
                mWebView.loadUrl(url);
                mWebView.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        boolean handled = false;
                        // Only key-down events are checked. When the WebView has history, Back
                        // steps back in the page and the event is consumed. Otherwise the listener
                        // returns false and the activity handles Back as usual.
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            switch (keyCode) {
                                case KeyEvent.KEYCODE_BACK:
                                    if (mWebView.canGoBack()) {
                                        mWebView.goBack();
                                        handled = true;
                                    }
                            }
                        }
                        return handled;
                    }
                });

            }
        }
    }

    /**
     * Creates the client that ties the progress dialog and the WebView's enabled state to page
     * loading.
     */
    private void initWebViewClient() {
        mWebViewClient = new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A dialog still showing from an earlier start is reused rather than stacked.
                if (mProgressDialog == null) {
                    mProgressDialog = ExProgressDialog.show(context, null, true, null);
                }
                if (mWebView != null) {
                    // The WebView is disabled while a page loads, and onPageFinished enables it
                    // again.
                    mWebView.setEnabled(false);
                }
                LogUtil.i(TAG, url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                    // Cleared after dismissal so that the next onPageStarted creates a new dialog.
                    mProgressDialog = null;
                }
                if (mWebView != null) {
                    mWebView.setEnabled(true);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.i(TAG, url);
                // Loads each navigated URL in this same WebView and returns true, so links stay
                // inside the app instead of opening another browser.
                mWebView.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Cancels the request, so a page with a certificate error is not shown.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                }
                // After closing the dialog, shows the failed request and its error in a short
                // toast.
                Toast.makeText(CourseH5Activity.this, request.toString() + " " + error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                LogUtil.i(TAG, url);
                super.onLoadResource(view, url);
            }

        };
    }

    /**
     * Removes all stored cookies, then sets one cookie for url with path "/". It syncs the cookie
     * store before and after the change.
     */
    public void synchronousCookies(Context context, String url, String cookie) {
        CookieSyncManager.createInstance(context);
        CookieSyncManager.getInstance().sync();
        CookieManager cookieManager = CookieManager.getInstance();
        CookieManager.getInstance().setAcceptCookie(true);
        cookieManager.removeAllCookie(); // 清空所有cookie
        cookieManager.setCookie(url, cookie + ";" + "Path = /");
        CookieSyncManager.getInstance().sync();
        String newCookie = cookieManager.getCookie(url);
    }

    /**
     * 生成带 accesstoken 的 cookie
     */
    private String generateEbCookie(String accessToken) {
        // Formats the access token as a single name=value cookie pair.
        String tokens = "__ybjk__accesstoken__=" + accessToken;
        return tokens;
    }

    public static void startActivity(Context context, String url) {
    }

    /**
     * Packs url, activityId and show under the keys that initExtraIntentData reads back, then
     * launches this activity.
     */
    public static void startActivity(Context context, String url, String activityId, int show) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_SERIALIZABLE", url);
        bundle.putString("keyid", activityId);
        bundle.putInt("INTEGER", show);
        intent.putExtras(bundle);
        intent.setClass(context, CourseH5Activity.class);
        context.startActivity(intent);
    }

    /**
     * Sends page console output to the log and shows the page title in the header.
     */
    private class WeWebChromeClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(@NonNull ConsoleMessage consoleMessage) {
            LogUtil.i(TAG, consoleMessage.message() + "\r\n" + consoleMessage.messageLevel());
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The header view can already be null after unbinding, so the title is set only while
            // it is bound. An empty title falls back to a fixed label.
            if (mHeaderCenterTv != null) {
                if (!TextUtils.isEmpty(title)) {
                    mHeaderCenterTv.setText(title);
                } else {
                    mHeaderCenterTv.setText("详情");
                }
            }
        }
    }

    public class JSInvokeEvent {
        private Context mContext;

        public JSInvokeEvent(Context context) {
            mContext = context;
        }

        @JavascriptInterface
        @Override
        public String toString() {
            return APP_BRIDGE;
        }

        @JavascriptInterface
        public void receiveJSImage(String imageBean) {
            LogUtil.i(TAG, "" + imageBean);
            // Parses the JSON that the page sends. The viewer opens only when parsing yields a
            // bean with at least one image URL; otherwise the call does nothing beyond logging.
            JsCallbackImageUrlBean bean = JsonUtils.jsonToObject(imageBean, JsCallbackImageUrlBean.class);
            if (bean != null && bean.imgList != null && bean.imgList.size() > 0) {//调起显示图片的页面
                Intent intent = new Intent(mContext, EBImgsViewActivity.class);
                Bundle bundle = new Bundle();
                // Passes the start index and the URL list to EBImgsViewActivity under the keys
                // cur_pos and img_url.
                bundle.putInt("cur_pos", bean.currentIndex);
                bundle.putStringArrayList("img_url", bean.imgList);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }

    }
}
