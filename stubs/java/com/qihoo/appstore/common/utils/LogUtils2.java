package com.qihoo.appstore.common.utils;

import android.util.Log;

/**
 * A small replacement of the 360 update SDK's LogUtils2: debug logging.
 */
public class LogUtils2 {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
