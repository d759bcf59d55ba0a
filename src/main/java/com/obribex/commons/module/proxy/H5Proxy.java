/*
 * Contract for opening a web page URL with share details in a given context.
 */
package com.obribex.commons.module.proxy;

import android.content.Context;

import com.obribex.commons.entity.ShareInfoBean;

public interface H5Proxy {
    void start(Context context, String url, ShareInfoBean shareInfoBean);
}
