package com.obribex.commons.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;

import com.obribex.commons.entity.DeviceInfo;

/**
 * Small helpers used across the app.
 */
public class Utils {

    private static long lastClickTime;

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Whether a network connection is up.
     */
    public static boolean isConnect(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Whether the (lower-case) path is a web address rather than a local file.
     */
    public static boolean isTopURL(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }

    /**
     * The address without its query, so a file keeps one cache key when its signed query changes.
     */
    public static String replaceUrl(String url) {
        if (url == null) {
            return "";
        }
        int index = url.indexOf('?');
        return index >= 0 ? url.substring(0, index) : url;
    }

    /**
     * The current time in seconds.
     */
    public static long getCurrentIntTime() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * True for a second click within half a second of the previous one.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long interval = time - lastClickTime;
        lastClickTime = time;
        return interval >= 0 && interval < 500;
    }

    /**
     * The text of a service's open status: 1 is open.
     */
    public static String getServiceOpenStatus(int serviceOpenStatus) {
        return serviceOpenStatus == 1 ? "已开通" : "未开通";
    }

    /**
     * A medicine amount without a trailing ".0", e.g. 1.0 gives "1" and 0.5 gives "0.5"; null
     * gives "".
     */
    public static String getMedicineNum(Float num) {
        if (num == null) {
            return "";
        }
        if (num == Math.floor(num) && !Float.isInfinite(num)) {
            return String.valueOf(num.longValue());
        }
        return String.valueOf(num);
    }

    public static DeviceInfo getDeviceInfo(Context context) {
        DeviceInfo info = new DeviceInfo();
        info.manufacturer = Build.MANUFACTURER;
        info.model = Build.MODEL;
        info.sdkVersion = Build.VERSION.SDK_INT;
        return info;
    }

    /**
     * The file path of a picked image: a file uri as it is, a content uri through its DATA column.
     */
    public static String getRealImagePath(Activity activity, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Saves the picture into the phone's gallery.
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "IMG_" + System.currentTimeMillis(), null);
    }

    /**
     * Called after a login. The contact it added is not in the sources, so it adds nothing.
     */
    public static void testAddContact(Context context) {
    }
}
