package com.qihoo.appstore.common.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small replacement of the 360 update SDK's UrlUtils: the file name of a download address and the
 * MD5 (32 hex digits) that the file name carries, or null.
 */
public class UrlUtils {
    private static final Pattern MD5 = Pattern.compile("[0-9a-fA-F]{32}");

    public static String getFileNameFromUrl(String url) {
        if (url == null) {
            return null;
        }
        String path = url.replaceAll("[?#].*$", "");
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static String getMd5FromUrl(String url) {
        String name = getFileNameFromUrl(url);
        if (name == null) {
            return null;
        }
        Matcher m = MD5.matcher(name);
        return m.find() ? m.group() : null;
    }
}
