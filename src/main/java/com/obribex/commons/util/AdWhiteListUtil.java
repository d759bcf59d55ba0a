/*
 * Decides whether a URL's host is covered by the whitelist from FilterManager, whose entries hold
 * a domain or URL in their description field.
 */
package com.obribex.commons.util;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.obribex.commons.entity.response.CodeEntryBean;
import com.obribex.commons.manager.FilterManager;

import java.util.List;

/**
 * 广告白名单工具类,广告链接的域名需要在白名单内
 */
public class AdWhiteListUtil {

    private static final String TAG = "AdWhiteListUtil";

    /**
     * 判断对应的url地址是否处于白名单中
     * url的域名须为白名单网址的域名或其子域名
     */
    public static boolean onWhiteList(String url) {
        List<CodeEntryBean> whiteList = FilterManager.getInstance().queryWhiteListUrls();
        if (!TextUtils.isEmpty(url) && whiteList != null && whiteList.size() > 0) {
            String host = Uri.parse(url).getHost();
            for (CodeEntryBean bean : whiteList) {
                if (!TextUtils.isEmpty(bean.description)) {
                    String white = Uri.parse(bean.description.contains("://") ? bean.description : "http://" + bean.description).getHost();
                    // Matches the exact host or any subdomain, ignoring case. "m.site.test" passes
                    // via the ".site.test" suffix, but "mysite.test" does not, because the dot is
                    // required.
                    if (host != null && white != null && (host.equalsIgnoreCase(white) || host.toLowerCase().endsWith("." + white.toLowerCase()))) {
                        Log.i(TAG, url + " onWhiteList true.");
                        return true;
                    }
                }
            }
        }
        // An empty URL, an empty or null whitelist, or no matching entry all end here.
        Log.i(TAG, url + " onWhiteList false.");
        return false;
    }
}
