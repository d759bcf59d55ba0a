package com.obribex.update;

import android.app.Activity;
import android.util.Log;

import com.qihoo.appstore.common.updatesdk.lib.a_2;

public class UpdateUtil {
    private static final String TAG = "UpdateUtil";

    /**
     * 开始检测新版
     */
    public static void update(Activity activity, String pkgName, int mode) {
        Log.i(TAG, "update: release mode.");
        a_2.a().a(activity, activity.getResources().getColor(android.R.color.holo_green_light));
        a_2.a().a(false);
        if (mode == 1) {
            a_2.a().a(pkgName);
        } else if (mode == 2) {
            // Modes 2 and 3 differ only in the boolean flag and share the same 5000 ms value.
            a_2.a().a(pkgName, false, 5000L);
        } else if (mode == 3) {
            a_2.a().a(pkgName, true, 5000L);
        }
    }
}
