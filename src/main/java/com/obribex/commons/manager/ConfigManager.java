package com.obribex.commons.manager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.obribex.commons.datacache.SettingUtil;

import java.util.UUID;

/**
 * The app's build settings (debug flag, client key, login type) and small helpers for the
 * version, the device id and the soft keyboard.
 */
public class ConfigManager {

    /**
     * Debug build: shows debug messages and logs, and picks the debug upload keys.
     */
    public static boolean isDebug = false;

    /**
     * Who uses this build: 0 doctor, 1 or 2 the patient apps.
     */
    public static int loginType = 0;

    /**
     * The client key of this app (the doctor app), sent in the request headers.
     */
    private static final String CLIENT_KEY = "d";

    public static String getClientKey() {
        return CLIENT_KEY;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * An id for this installation: made once and kept in the settings.
     */
    public static String getDeviceId(Context context) {
        String deviceId = SettingUtil.getTempDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            SettingUtil.setTempDeviceId(deviceId);
        }
        return deviceId;
    }

    public static void hideTheKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void displayTheKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Limits the text of the field to the given number of characters.
     */
    public static void configEditTextLength(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
}
