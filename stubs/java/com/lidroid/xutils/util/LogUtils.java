// Replacement for xUtils 2 (a modified fork; not served): its log helper.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
    public static void e(String content) {
        Log.e("xUtils", content == null ? "null" : content);
    }
}
