package com.qihoo.appstore.common.updatesdk.lib;

import android.content.Context;

import com.qihoo.appstore.common.utils.AppContext;

/**
 * A stand-in for the 360 app-store update SDK's UpdateHelper: no app store is reachable here, so a
 * check finds no newer version and nothing is downloaded or shown.
 */
public class UpdateHelper {
    private static final UpdateHelper INSTANCE = new UpdateHelper();

    public static UpdateHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context, int themeColor) {
        AppContext.setContext(context.getApplicationContext());
    }

    public void setDebugMode(boolean debug) {
    }

    /** Finds no newer version. */
    public void manualUpdate(String packageName) {
    }

    /** Finds no newer version. */
    public void autoUpdate(String packageName, boolean silent, long interval) {
    }
}
