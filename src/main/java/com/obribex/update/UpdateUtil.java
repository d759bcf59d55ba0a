/*
 * Starts an update check through the update library's singleton helper. It first initialises the
 * helper with the activity and a green colour, and turns debug mode off.
 */
package com.obribex.update;

import android.app.Activity;
import android.util.Log;

import com.qihoo.appstore.common.updatesdk.lib.UpdateHelper;

public class UpdateUtil {
    private static final String TAG = "UpdateUtil";

    /**
     * 开始检测新版
     */
    public static void update(Activity activity, String pkgName, int mode) {
        Log.i(TAG, "update: release mode.");
        UpdateHelper.getInstance().init(activity, activity.getResources().getColor(android.R.color.holo_green_light));
        UpdateHelper.getInstance().setDebugMode(false);
        // Mode 1 checks manually, and modes 2 and 3 check automatically with opposite boolean
        // flags; any other value only initialises the helper.
        if (mode == 1) {
            UpdateHelper.getInstance().manualUpdate(pkgName);
        } else if (mode == 2) {
            UpdateHelper.getInstance().autoUpdate(pkgName, false, 5000L);
        } else if (mode == 3) {
            UpdateHelper.getInstance().autoUpdate(pkgName, true, 5000L);
        }
    }
}
