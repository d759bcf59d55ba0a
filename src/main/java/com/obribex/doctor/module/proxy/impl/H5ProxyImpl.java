/*
 * Opens HTML5WebViewVideoActivity for a URL, with optional share data, for callers that only know
 * the H5Proxy interface.
 */
package com.obribex.doctor.module.proxy.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.obribex.commons.entity.ShareInfoBean;
import com.obribex.commons.module.proxy.H5Proxy;
import com.obribex.doctor.ui.activity.HTML5WebViewVideoActivity;

public class H5ProxyImpl implements H5Proxy {
    @Override
    public void start(Context context,String url,ShareInfoBean info) {
        // A null or empty URL does nothing; the URL goes under BUNDLE_SERIALIZABLE and share info,
        // when given, under SERIALIZABLE.
        if(!TextUtils.isEmpty(url)){
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_SERIALIZABLE", url);
            if (info != null) {
                bundle.putSerializable("SERIALIZABLE",info);
            }
            intent.putExtras(bundle);
            intent.setClass(context, HTML5WebViewVideoActivity.class);
            context.startActivity(intent);
        }
    }
}
