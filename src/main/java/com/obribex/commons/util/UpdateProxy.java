/*
 * Starts an app update by calling a static update(Activity, String, int) method on a class loaded
 * by name. Any failure, including the class not being present, is printed and swallowed, so the
 * caller gets no signal either way.
 */
package com.obribex.commons.util;

import android.app.Activity;
import android.util.Log;

import java.lang.reflect.Method;

public class UpdateProxy {

    private static final String TAG = "UpdateProxy";

    public static void update(Activity activity, String update_cfg, int icon) {
        Log.i(TAG, "update: ***************************************************");
        Class c = null;
        try {
            c = Class.forName("com.obribex.update.UpdateUtil");
            Method method = c.getMethod("update", new Class[]{Activity.class, String.class, int.class});
            method.invoke(null, new Object[]{activity, update_cfg, icon});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
