package com.qihoo.appstore.common.utils;

import android.content.Context;

/**
 * A small replacement of the 360 update SDK's AppContext: the application context that
 * UpdateHelper.init was given (null before).
 */
public class AppContext {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context appContext) {
        context = appContext;
    }
}
