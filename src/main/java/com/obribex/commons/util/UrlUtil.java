/*
 * Adds the ide, version and clientKey query parameters to a URL where they are not already
 * present, then passes the result to CookieUtil.synchronousCookies before returning it.
 * rebuildUrlIncubating builds the same parameters through urlAppend, but without the file check
 * and the cookie step.
 */
package com.obribex.commons.util;

import android.content.Context;
import android.text.TextUtils;

import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.protocol.ReqManager;

public class UrlUtil {

    public static String rebuildUrl(Context cxt, String url, boolean isDev) {

        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Empty, null and file URLs come back unchanged. Trimming happens only after this check.
        if (url.startsWith("file")) {
            return url;
        }
        url = url.trim();
        boolean hasQuery = true;
        StringBuilder sb = new StringBuilder(url);
        if (!url.contains("?")) {
            hasQuery = false;
            sb.append("?");
        }

        if (!url.contains("ide=")) {
            if (hasQuery) {
                sb.append("&");
            } else {
                hasQuery = true;
            }
            sb.append("ide=");
            // When the release base URL and port both match these literals, ide is "test" whatever
            // isDev says.
            if(ReqManager.baseReleaseUrl.contains("203.0.113.10") && ReqManager.baseReleasePort.contains("7777")){//test
                sb.append("test");
            } else{
                sb.append(isDev ? "dev" : "product");
            }

        }
        if (!url.contains("version=")) {
            if (hasQuery) {
                sb.append("&");
            } else {
                hasQuery = true;
            }
            sb.append("version=");
            sb.append(ConfigManager.getVersionName(cxt));
        }

        if (!url.contains("clientKey=")) {
            // After ide, hasQuery is always true, so this "&" is always added. The else branch
            // used for ide and version is not needed here.
            if (hasQuery) {
                sb.append("&");
            }
            sb.append("clientKey=");
            sb.append(ConfigManager.getClientKey());
        }

        url = sb.toString();
        CookieUtil.synchronousCookies(cxt, url);
        return url;
    }

    private static String rebuildUrlIncubating(Context cxt, String url, boolean isDev) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        url = url.trim();
        boolean hasQuery = url.contains("?");
        StringBuilder sb = new StringBuilder(url);

        hasQuery = urlAppend(url, sb, hasQuery, "ide", ReqManager.baseReleaseUrl.contains("203.0.113.10") && ReqManager.baseReleasePort.contains("7777") ? "test" : isDev ? "dev" : "product");
        hasQuery = urlAppend(url, sb, hasQuery, "version", ConfigManager.getVersionName(cxt));
        hasQuery = urlAppend(url, sb, hasQuery, "clientKey", ConfigManager.getClientKey());

        return sb.toString();
    }

    /**
     * The key is searched for in the original url without "=", so any occurrence of that text,
     * even in the path, stops the parameter from being added. When there is no query yet, the
     * first appended key adds the "?".
     */
    private static boolean urlAppend(String url, StringBuilder sb, boolean hasQuery, String key, Object val) {
        if (!url.contains(key)) {
            if (hasQuery) {
                sb.append("&");
            } else {
                hasQuery = true;
                sb.append("?");
            }
            sb.append(key);
            sb.append("=");
            sb.append(val);
        }
        return hasQuery;
    }

}
