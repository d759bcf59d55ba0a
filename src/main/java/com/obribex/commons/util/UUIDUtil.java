/*
 * Finds the name of the process the code is running in by matching its pid against the running app
 * processes, and returns null when none matches.
 */
package com.obribex.commons.util;

import android.app.ActivityManager;
import android.content.Context;

public class UUIDUtil {

    /***
     * 获取当前进程名字。
     */
    public static String getCurProcessName(Context cxt) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) cxt.getSystemService(cxt.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }
}
