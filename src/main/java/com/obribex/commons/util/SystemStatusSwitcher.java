/*
 * Switches the status bar between light and dark icon modes on two vendor builds, using
 * reflection, and then tints the bar with a SystemBarTintManager. statusSwitch tries both vendor
 * paths on every call and reports whether either one worked. The two public color setters use that
 * result, and the first of them swaps a grey resource for white when the switch succeeded. Static
 * flags remember a vendor path that once failed, so it is not tried again for as long as the
 * process lives.
 */
package com.obribex.commons.util;

import android.app.Activity;
import android.support.annotation.ColorRes;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.obribex.commons.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SystemStatusSwitcher {
    private static final String TAG = "SystemStatusSwitcher";
    /**
     * Both flags start true and are cleared on the first reflection failure of their path, which
     * turns later calls into immediate false returns.
     */
    private static boolean mIsMiui = true;
    private static boolean mIsMeiZu = true;
    /**
     * Color resource ids. setSystemStatusColor compares the caller's resId with CCCCColor by value
     * and replaces it with WhiteColor.
     */
    @ColorRes
    public static final int WhiteColor = R.color.white;
    @ColorRes
    public static final int CCCCColor = R.color.colorCCCCCC;
    @ColorRes
    public static final int TopBarColor = R.color.transColorMain;
    @ColorRes
    public static final int BlackColor = R.color.black;

    private static boolean setMiuiStatusBarDarkMode(Activity activity, boolean darkmode) {
        if (activity != null && mIsMiui) {
            Class<? extends Window> clazz = activity.getWindow().getClass();
            try {
                int darkModeFlag = 0;
                // The flag bit comes from a static field of a vendor LayoutParams class loaded by
                // name. On builds without that class, the catch disables this path.
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                // setExtraFlags takes a value and a mask. Passing darkModeFlag as the mask changes
                // only that bit, setting it for dark mode and clearing it (value 0) otherwise.
                extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
                return true;
            } catch (Exception e) {
                mIsMiui = false;
                Log.i(TAG, "setMiuiStatusBarDarkMode: exception.");
            }
        }
        return false;
    }

    private static boolean setFlymeStatusBarDarkMode(Activity activity, boolean darkmode) {
        if (activity != null && mIsMeiZu) {
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                // Both the flag constant and the per-window flags field are private extras on
                // WindowManager.LayoutParams, so they are opened with setAccessible before being
                // read.
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (darkmode) {
                    value |= bit;
                } else {
                    // Clearing uses the complement mask, so other bits in meizuFlags are kept. For
                    // example, value 0b1010 with bit 0b0010 becomes 0b1000.
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The changed params only take effect once they are written back to the window.
                activity.getWindow().setAttributes(lp);
                return true;
            } catch (Exception e) {
                mIsMeiZu = false;
                Log.i(TAG, "setFlymeStatusBarDarkMode: exception.");
            }
        }
        return false;
    }

    /**
     * @param activity
     * @param darkmode true HOME图标颜色反转
     */
    public static boolean statusSwitch(Activity activity, boolean darkmode) {
        boolean result = false;
        result = setMiuiStatusBarDarkMode(activity, darkmode);
        Log.i(TAG, "MiuiStatusSwitch: failed.");
        // The Flyme call sits to the left of ||, so it runs even when the first path already
        // succeeded. The result is true if either path worked.
        result = setFlymeStatusBarDarkMode(activity, darkmode) || result;
        Log.i(TAG, "FlymeStatusSwitch: failed.");
        return result;
    }

    /**
     * 设置当前状态栏颜色,并尝试切换状态栏黑白色
     *
     * @param mTintManager 状态栏设置器
     * @param resId        颜色选择器
     */
    public static void setSystemStatusColor(Activity mActivity, SystemBarTintManager mTintManager, boolean darkmode, int resId) {
        // When the icon switch worked and the grey resource was requested, white is used instead.
        // Any other resId is kept as it is.
        boolean switched = SystemStatusSwitcher.statusSwitch(mActivity, darkmode);
        if (switched && (resId == CCCCColor)) {
            resId = WhiteColor;
        }
        if (mTintManager != null) {
            try {
                // resId is resolved as a color resource here, unlike setSystemStatusColorRes,
                // which takes a color value.
                mTintManager.setTintColor(mActivity.getResources().getColor(resId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置当前状态栏颜色,并做颜色切换
     *
     * @param mTintManager 状态栏设置器
     * @param resId        颜色选择器 实际色值
     */
    public static void setSystemStatusColorRes(Activity mActivity, SystemBarTintManager mTintManager, boolean darkmode, int resId) {
        // The switch result is ignored here, so the color passed in is always applied as given.
        SystemStatusSwitcher.statusSwitch(mActivity, darkmode);

        if (mTintManager != null) {
            try {
                mTintManager.setTintColor(resId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
