/*
 * Shows a web page in a WebView screen. startActivity packs the URL as the intent's string extra.
 * initExtraIntentData reads it back and appends fixed query parameters, and initTopBarViews then
 * finds the WebView and loads the URL. Nothing is loaded when the URL is empty.
 */
package com.obribex.commons.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.obribex.commons.R;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.util.ActivityHelper;

public class H5Activity extends CommonActivity implements View.OnClickListener {

    private String mUrl;
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_layout);
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        this.mUrl = mIntentClass.getString();
        if (!TextUtils.isEmpty(mUrl)) {
            // The parameters are joined with "&", so the URL passed in must already contain a
            // query string; a bare URL without "?" would end up malformed.
            mUrl += "&ide=dev&version=2.8.1";
        }
    }


    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        mWebView = (WebView) findViewById(R.id.web_view);

        // This relies on mUrl having been set by initExtraIntentData before the top bar views are
        // built.
        if (!TextUtils.isEmpty(mUrl)) {
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setUseWideViewPort(true);
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    public void onClick(View v) {

    }

    public static void startActivity(Context context, String url) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString(url);
        intentClass.bindIntent(context, H5Activity.class);
        ActivityHelper.startActivity(intentClass);
    }
}
