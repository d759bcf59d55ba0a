/*
 * Starts and stops the update check of the com.pgyersdk update manager through reflection, so
 * nothing here refers to that class at compile time. If the class or method is missing, the
 * exception is printed and the call returns quietly.
 */
package com.obribex.commons.util;

import android.app.Activity;

import java.lang.reflect.Method;

/**
 * Description: 蒲公英 app更新
 */
public class PgUpdate {

    public static void checkUpdate(Activity activity) {
        // The toast appears before the lookup, so it shows even when registration then fails.
        ToastUtil.toastShortShow(activity, "检查新版本.");
        try {
            Class clzUpdateManager = Class.forName("com.pgyersdk.update.PgyUpdateManager");
            Method regMethod = clzUpdateManager.getMethod("register", Activity.class);
            // The null receiver works only if register is static. Otherwise the resulting
            // exception ends up in the catch below.
            regMethod.invoke(null, activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void cancelUpdate(Activity activity) {
        try {
            Class clzUpdateManager = Class.forName("com.pgyersdk.update.PgyUpdateManager");
            Method regMethod = clzUpdateManager.getMethod("unregister", Activity.class);
            regMethod.invoke(null, activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
