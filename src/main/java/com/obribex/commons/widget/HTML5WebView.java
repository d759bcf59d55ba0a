/*
 * A WebView that builds its own container. Init inflates a layout holding a content frame and a
 * full-screen frame, adds itself to the content frame, and wraps both in mLayout, which getLayout
 * hands out for attaching. Custom views shown by the chrome client, such as full-screen video, go
 * into the full-screen frame while the web view is hidden, and hiding them swaps back. The hosting
 * Activity receives title, loading and full-screen events when it implements WebViewCallback, and
 * custom-scheme notices when it implements OverrideUrlLoadingListener. Resource requests are
 * filtered by AdWhiteListUtil, and destroy loads a page script first.
 */
package com.obribex.commons.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obribex.commons.R;
import com.obribex.commons.listener.OverrideUrlLoadingListener;
import com.obribex.commons.listener.WebViewCallback;
import com.obribex.commons.util.AdWhiteListUtil;

import java.util.Locale;

public class HTML5WebView extends WebView {

    public static final String TimeHandlerJs="javascript:dwellTimeHandler()";
    /**
     * A format pattern whose single %s must be filled with String.format before it is loaded.
     */
    public static final String AttentionCallbackJs="javascript:attentionCallback('%s')";

    private static final String TAG = "HTML5WebView";
    /**
     * Makes the inflated layout fill mLayout.
     */
    static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Non-null exactly while a custom view is shown. inCustomView and the back-key handling read
     * it.
     */
    private View mCustomView;
    private FrameLayout mCustomViewContainer;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private MyWebChromeClient mWebChromeClient;
    private Context mContext;

    private FrameLayout mLayout;

    /**
     * 更新ui接口
     */
    private WebViewCallback mWebViewCallback;

    public HTML5WebView(Context context) {
        super(context);
        initHtml5WebView(context);
    }

    public HTML5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHtml5WebView(context);
        // After init, the view is already inside the inflated content frame, so getParent() is
        // that frame. This line takes the view back out of it.
        if (attrs != null) ((ViewGroup) getParent()).removeView(this);
    }

    public HTML5WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHtml5WebView(context);
        if (attrs != null) ((ViewGroup) getParent()).removeView(this);
    }

    public void setWebViewCallback(WebViewCallback webViewCallback) {
        this.mWebViewCallback = webViewCallback;
    }

    /**
     * The context must be an Activity: the cast to Activity throws outside the try. Only the cast
     * to WebViewCallback is guarded, and it leaves the callback null when the Activity does not
     * implement it.
     */
    public void initHtml5WebView(Context context) {
        mContext = context;
        Activity a = (Activity) mContext;
        try {
            mWebViewCallback = (WebViewCallback) a;
        } catch (Exception e) {
            // do nothing
        }
        mLayout = new FrameLayout(context);
        // Inflated with no root, then attached to mLayout with match-parent params.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(a).inflate(R.layout.custom_screen, null);
        FrameLayout frameLayout = (FrameLayout) layout.findViewById(R.id.main_content);
        mCustomViewContainer = (FrameLayout) layout.findViewById(R.id.fullscreen_custom_content);
        mLayout.addView(layout, COVER_SCREEN_PARAMS);
        mWebChromeClient = new MyWebChromeClient();
        setWebChromeClient(mWebChromeClient);
        MyWebViewClient wvc = new MyWebViewClient();

        // The URL listener is set only when the Activity implements it.
        if(a instanceof OverrideUrlLoadingListener){
            wvc.setOverrideUrlLoadingListener((OverrideUrlLoadingListener)a);
        }
        setWebViewClient(wvc);
        WebSettings mSettings = this.getSettings();
        mSettings.setBuiltInZoomControls(false);
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);
        mSettings.setSavePassword(true);
        mSettings.setSaveFormData(true);
        mSettings.setJavaScriptEnabled(true);
        // Cached resources are used when present, even if expired, and the network is used only on
        // a cache miss.
        mSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mSettings.setAppCacheEnabled(true);
        // enable navigator.geolocation
        mSettings.setGeolocationEnabled(true);
        // The geolocation database goes in an h5cache folder under the app's files directory.
        String surl=String.format(Locale.getDefault(), "%s/h5cache",mContext.getFilesDir().getPath());
        Log.i(TAG,"initHtml5WebView: "+surl);
        mSettings.setGeolocationDatabasePath(surl);
        // enable Web Storage: localStorage, sessionStorage
        mSettings.setDomStorageEnabled(true);
        //https图片不能展示bug
       if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, this lets https pages load some http content. The constant does
            // not exist on older levels.
            mSettings.setMixedContentMode( WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The web view lives inside mLayout's tree, so callers attach getLayout(), not the web
        // view itself.
        frameLayout.addView(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.invalidate();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public FrameLayout getLayout() {
        return mLayout;
    }

    public boolean inCustomView() {
        return mCustomView != null;
    }

    public void hideCustomView() {
        mWebChromeClient.onHideCustomView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through page history only when no custom view is shown and history exists.
        // Otherwise it gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mCustomView == null && canGoBack()) {  //按返回键回退网页并可以获取改变
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class MyWebChromeClient extends WebChromeClient {
        private Bitmap mDefaultVideoPoster;
        private View mVideoProgressView;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            //if a view already exists then immediately terminate the new one
            HTML5WebView.this.setVisibility(View.GONE);
            // A second custom view, offered while one is showing, is declined at once through its
            // own callback.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }

            // The view and callback are kept so onHideCustomView can remove the view and report it
            // hidden.
            mCustomViewContainer.addView(view);
            mCustomView = view;
            mCustomViewCallback = callback;
            mCustomViewContainer.setVisibility(View.VISIBLE);
            if (mWebViewCallback != null) {
                mWebViewCallback.onVideoFullScreen(true);
            }
        }

        @Override
        public void onHideCustomView() {
            // Teardown mirrors onShowCustomView in reverse, then tells the WebView the view is
            // gone before showing the page again.
            if (mCustomView == null)//不是全屏播放状态
                return;

            mCustomView.setVisibility(View.GONE);
            mCustomViewContainer.removeView(mCustomView);
            mCustomView = null;
            mCustomViewContainer.setVisibility(View.GONE);
            mCustomViewCallback.onCustomViewHidden();
            HTML5WebView.this.setVisibility(View.VISIBLE);
            if (mWebViewCallback != null)
                mWebViewCallback.onVideoFullScreen(false);
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // Decoded on first request and cached for later calls.
            if (mDefaultVideoPoster == null) {
                mDefaultVideoPoster = BitmapFactory.decodeResource(HTML5WebView.this.getResources(), R.drawable.about_logo);
            }
            return mDefaultVideoPoster;
        }

        @Override
        public View getVideoLoadingProgressView() {
            // Inflated once and reused.
            if (mVideoProgressView == null) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                mVideoProgressView = inflater.inflate(R.layout.video_loading_progress, null);
            }
            return mVideoProgressView;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (mWebViewCallback != null)
                mWebViewCallback.callBackWithTitle(title);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // Shows the origin in a dialog that cannot be dismissed without choosing. OK grants
            // access and Cancel denies it, and neither choice is retained.
            new AlertDialog.Builder(mContext)
                    .setMessage(origin)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
        }
    }

    private class MyWebViewClient extends WebViewClient {
        private OverrideUrlLoadingListener mOverrideUrlLoadingListener;

        public void setOverrideUrlLoadingListener(OverrideUrlLoadingListener mOverrideUrlLoadingListener) {
            this.mOverrideUrlLoadingListener = mOverrideUrlLoadingListener;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // URLs in the three custom schemes go to an external Activity as ACTION_VIEW intents.
            // When no Activity handles them, the failure is only logged. Returning true keeps the
            // WebView from loading them, and all other URLs return false and load normally.
            if (url.startsWith("ybhxchild://") || url.startsWith("ybhxmass://") || url.startsWith("ybhxdoctor://")) {
                Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    mContext.startActivity(it);
                } catch (ActivityNotFoundException e) {
                    Log.w(TAG, "shouldOverrideUrlLoading: no activity for " + url);
                }
                if (mOverrideUrlLoadingListener != null) {
                    // The listener is told true unless the URL contains scene=usevoucher.
                    if (!url.contains("scene=usevoucher"))
                        mOverrideUrlLoadingListener.onInterceptor(true);
                }
                return true;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (mWebViewCallback != null) {
                mWebViewCallback.onLoadingStart();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mWebViewCallback != null) {
                mWebViewCallback.onLoadingFinish();
            }
        }

        /**
         * 拦截资源请求
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // URLs the whitelist rejects get an empty response with null MIME type, encoding and
            // body, so nothing is loaded for them. Whitelisted URLs get the default handling.
            return AdWhiteListUtil.onWhiteList(request.getUrl().toString())?
                    super.shouldInterceptRequest(view, request) : new WebResourceResponse(null, null, null);
        }

        /**
         * Overload used before Lollipop, applying the same whitelist rule to the plain URL.
         */
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return AdWhiteListUtil.onWhiteList(url)?
                    super.shouldInterceptRequest(view, url) : new WebResourceResponse(null, null, null);
        }
    }

    @Override
    public void destroy() {
        Log.i(TAG,"destroy: "+TimeHandlerJs);
        // Asks the page to run its dwellTimeHandler script before the WebView is destroyed.
        loadUrl(TimeHandlerJs);
        super.destroy();
    }
}
