/*
 * Sends messages to the platform log at error, info or debug level, but only while
 * ConfigManager.isDebug is true; the one-argument forms use the fixed tag LogUtil.
 */
package com.obribex.commons.util;

import android.util.Log;

import com.obribex.commons.manager.ConfigManager;

/**
 * Log output that is written only in debug builds (ConfigManager.isDebug).
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (ConfigManager.isDebug) {
            // String.valueOf turns a null message into the text "null".
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (ConfigManager.isDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (ConfigManager.isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
