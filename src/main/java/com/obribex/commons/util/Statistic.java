/*
 * Sends analytics events through MobclickAgent and builds a JSON string that identifies the
 * device. The three onEvent overloads differ only in the label they attach to the event.
 * getDeviceInfo fills a device_id from the first source that gives a non-empty value: the
 * telephony id (only when checkPermission finds READ_PHONE_STATE granted), then the network MAC
 * read from sysfs, then ANDROID_ID.
 */
package com.obribex.commons.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class Statistic {

    /**
     * 用于事件统计
     *
     * @param context
     * @param eventId 友盟事件ID/
     */
    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * 用于事件统计
     *
     * @param context
     * @param eventId 友盟事件ID/
     * @param value   自定义参数KEY值
     */
    public static void onEvent(Context context, String eventId, String value) {
        // An empty or null label falls back to the unlabelled event, so callers can pass an
        // optional value without checking it first.
        if (TextUtils.isEmpty(value)) {
            MobclickAgent.onEvent(context, eventId);
        } else {
            MobclickAgent.onEvent(context, eventId, value);
        }
    }

    public static void onEvent(Context context, String eventId, boolean isSucc) {
        // The boolean becomes the label, so true records "success" and false records "failed"
        // under the same event id.
        MobclickAgent.onEvent(context, eventId, isSucc ? "success" : "failed");
    }

    /**
     * Returns whether this app holds the given permission, using a runtime check on API 23 and
     * later and the package manager's grant check on older releases.
     */
    private static boolean checkPermission(Context context, String permission) {
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // Context.checkSelfPermission is looked up and called by reflection. Any failure
                // there, such as a missing method or an invocation error, counts as not granted.
                Class<?> clazz = Class.forName("android.content.Context");
                Method checkSelfPermission = clazz.getMethod("checkSelfPermission", String.class);
                result = (int) checkSelfPermission.invoke(context, permission) == PackageManager.PERMISSION_GRANTED;
            } catch (Exception e) {
                result = false;
            }
        } else {
            PackageManager packageManager = context.getPackageManager();
            // The grant is checked against this app's own package name.
            result = packageManager.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        }
        return result;
    }

    /**
     * 获取设备imei，wlan0，设备ID
     *
     * @param context
     */
    public static String getDeviceInfo(Context context) {
        try {
            JSONObject json = new JSONObject();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = null;
            if (checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                try {
                    device_id = tm.getDeviceId();
                } catch (SecurityException e) {
                    // Newer platforms may refuse the id even with the permission; the fallbacks are used.
                    device_id = null;
                }
            }
            String mac = null;
            FileReader fstream = null;
            try {
                // The wlan0 address file is tried first. If it is absent, eth0 is tried, and if
                // that is also absent the FileNotFoundException reaches the outer catch and the
                // method returns null.
                fstream = new FileReader("/sys/class/net/wlan0/address");
            } catch (FileNotFoundException e) {
                fstream = new FileReader("/sys/class/net/eth0/address");
            }
            BufferedReader in = null;
            if (fstream != null) {
                try {
                    in = new BufferedReader(fstream, 1024);
                    // Only the first line is read, which is the address text itself.
                    mac = in.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (fstream != null) {
                        try {
                            fstream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // The key is put with whatever was read, so it may hold null.
            json.put("mac", mac);

            // Fallback chain: an empty telephony id is replaced by the MAC, and if that is also
            // empty, by ANDROID_ID below.
            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }

            if (TextUtils.isEmpty(device_id)) {
                device_id = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
            json.put("device_id", device_id);

            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
