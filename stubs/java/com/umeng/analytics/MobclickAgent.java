package com.umeng.analytics;

import android.content.Context;

/**
 * A stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): page and event statistics
 * are recorded nowhere.
 */
public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }
}
