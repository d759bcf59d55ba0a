/*
 * Makes a span of text clickable so that tapping it opens HTML5WebViewVideoActivity with a URL
 * taken from the list passed to the constructor.
 */
package com.obribex.doctor.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.obribex.doctor.ui.activity.HTML5WebViewVideoActivity;

import java.util.LinkedList;

public class URLSpanner extends ClickableSpan {
    private String mUrl;
    private LinkedList<String> mUrls;
    private Context mContext;

    public URLSpanner(String url, LinkedList<String> urls, Context context) {
        this.mUrl = url;
        this.mUrls = urls;
        this.mContext = context;
    }

    @Override
    public void onClick(View widget) {
        String url = "";
        // One entry is used as is; otherwise the first two are joined by a newline, so the list
        // needs at least one entry and anything past the second is ignored.
        if (mUrls.size() == 1) {
            url = mUrls.get(0);
        } else {
            url = mUrls.get(0) + "\n" + mUrls.get(1);
        }
        if (mContext != null && !TextUtils.isEmpty(url)) {
            // Only one trailing ideographic full stop is cut, so "abc。" becomes "abc".
            if (url.endsWith("。"))
                url = url.substring(0, url.length() - 1);
            Intent intent = new Intent();
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("BUNDLE_SERIALIZABLE", url);//传输Serializable对象
            intent.putExtras(mBundle);
            intent.setClass(mContext, HTML5WebViewVideoActivity.class);
            mContext.startActivity(intent);
        }
    }

}
