/*
 * Writes one fixed cookie into the WebView cookie store for a URL, after clearing all existing
 * cookies.
 */
package com.obribex.commons.util;

import android.content.Context;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

public class CookieUtil {

    private static final String TAG = "CookieUtil";

    private static String generateEbCookie(String value){
        StringBuilder cookieString = new StringBuilder();
        cookieString.append("__yibenjiankang__=").append(value);
        return cookieString.toString();
    }

    private static void synchronousCookies(Context context,String url,String value){
        // createInstance must come before CookieSyncManager.getInstance(), which throws if no
        // instance was created.
        CookieSyncManager.createInstance(context);
		CookieSyncManager.getInstance().sync();
		CookieManager mCookieManager = CookieManager.getInstance();
		CookieManager.getInstance().setAcceptCookie(true);
		// Removes cookies for every site, not just url, before the single cookie is set.
		mCookieManager.removeAllCookie();
		// Max-Age=1800 keeps the cookie for 30 minutes, and it applies to the whole path "/".
		mCookieManager.setCookie(url, value + ";" +	"Max-Age=1800;" + "Path = /");
		CookieSyncManager.getInstance().sync();
        Log.i(TAG, "synchronousCookies: "+CookieManager.getInstance().getCookie(url));
    }

    public static void synchronousCookies(Context context,String url){
        synchronousCookies(context,url,generateEbCookie("images"));
    }
}
