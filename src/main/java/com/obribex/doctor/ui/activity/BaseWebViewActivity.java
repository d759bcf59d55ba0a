/*
 * Base activity for screens that host an HTML5WebView. Subclasses supply a layout and the id of a
 * container inside it. onCreate inflates that layout, builds the web view, may expose a JavaScript
 * bridge object, and places the web view in the container. Only after that does it set the content
 * view and bind views and RPC clients. The lifecycle methods pass resume, pause, stop and destroy
 * on to the web view. The loading callbacks keep at most one progress dialog open, and
 * synchronousCookies replaces every stored cookie with a single cookie for one URL.
 */
package com.obribex.doctor.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import butterknife.ButterKnife;

import com.obribex.commons.listener.WebViewCallback;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.ExProgressDialog;
import com.obribex.commons.widget.HTML5WebView;

import thunder.Thunder;

/**
 * 处理WebView初始化的BaseActivity子类，用于处理WebView身份认证、与页面的交互等操作
 */
public abstract class BaseWebViewActivity extends EBBaseActivity implements WebViewCallback {
    private static final String APP_BRIDGE = "appBridge";
    protected HTML5WebView      mHTML5WebView;
    protected ExProgressDialog  mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化WebView
        View view = LayoutInflater.from(this).inflate(provideActivityLayoutRes(), null);
        ViewGroup viewGroup = (ViewGroup) view
                .findViewById(provideWebViewContainer());
        mHTML5WebView = new HTML5WebView(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            mHTML5WebView.setFitsSystemWindows(true);
        }
        mHTML5WebView.setVerticalScrollBarEnabled(false);
        // The default getJavaScriptInterface returns null, so the bridge is added only when a
        // subclass overrides it. JavaScript then reaches the object by the name
        // getJavaScriptInterfaceBridge returns, which is "appBridge" by default.
        if (getJavaScriptInterface() != null
                && getJavaScriptInterfaceBridge() != null) {
            mHTML5WebView.addJavascriptInterface(getJavaScriptInterface(),
                    getJavaScriptInterfaceBridge());
        }
        mHTML5WebView.setFocusable(true);
        mHTML5WebView.requestFocus();
        viewGroup.addView(mHTML5WebView.getLayout());
        setContentView(view);
        // View binding and RPC binding come after setContentView, so the views they look up
        // already exist.
        ButterKnife.bind(this);
        Thunder.bind(this);

        // On KitKat and later, the first child of the content frame gets top padding equal to
        // mSystemBarConfig.getPixelInsetTop(false).
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            ViewGroup parent = (ViewGroup) this.findViewById(android.R.id.content);
            View contentView = parent.getChildAt(0);
            contentView.setPadding(0,mSystemBarConfig.getPixelInsetTop(false),0,0);
        }
        // initSteps runs last, after the views and RPC clients are bound.
        initSteps();
    }

    protected Object getJavaScriptInterface() {
        return null;
    }

    /**
     * 添加java与js交互的JavascriptInterface实例后，可以使用js代码来调用JavascriptInterface实例中的方法
     *
     * @return 传入约定的标志
     */
    protected String getJavaScriptInterfaceBridge() {
        return APP_BRIDGE;
    }

    /**
     * A null or empty url is never loaded; a toast appears instead.
     */
    protected void webViewLoadUrl(final String url) {
        if (!TextUtils.isEmpty(url)) {
            mHTML5WebView.loadUrl(url);
        } else {
            showToast("mExtraObject is empty.");
        }
    }


    @LayoutRes
    protected abstract int provideActivityLayoutRes();

    /**
     * @return 返回WebView所在容器的资源ID值
     */
    @IdRes
    protected abstract int provideWebViewContainer();

    @Override
    public void callBackWithTitle(String title) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mHTML5WebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mHTML5WebView.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mHTML5WebView.stopLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mHTML5WebView.removeJavascriptInterface(APP_BRIDGE);
        }
        mHTML5WebView.destroy();
    }

    @Override
    public void onLoadingStart() {
        // The null check stops repeated start callbacks from stacking dialogs, and isFinishing
        // avoids opening one on an activity that is closing.
        if (mProgressDialog == null && !isFinishing()) {
            mProgressDialog = ExProgressDialog.show(this, null, true, null);
        }
    }

    @Override
    public void onLoadingFinish() {
        // Clearing the field lets the next onLoadingStart open a new dialog.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void onVideoFullScreen(boolean isFullScreen) {
    }

    /**
     * Syncs first, then turns on cookie acceptance and removes all stored cookies before setting
     * one. For example, cookies "a=1" becomes "a=1;Max-Age=1800;Path = /", and 1800 seconds is 30
     * minutes. It syncs again afterwards.
     */
    public void synchronousCookies(Context context, String url, String cookies) {
        CookieSyncManager.createInstance(context);
        CookieSyncManager cookieSyncManager = CookieSyncManager.getInstance();
        cookieSyncManager.sync();
        // 传入Cookie键值对
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookie();

        cookies += ";";
        String maxAge = "Max-Age=1800;";
        String path = "Path = /";
        cookies += maxAge; // 把Cookie设置为30分钟有效。
        cookies += path; // 把Cookie有效路径设置为所有路径。

        cookieManager.setCookie(url, cookies);
        CookieSyncManager.getInstance().sync();
        cookieManager.getCookie(url);
    }

    private String generateEbCookie(String cookieValue) {
        String ebCookieValue = "__yibenjiankang__=" + cookieValue;
        return ebCookieValue;
    }

}
