package com.qihoo.appstore.common.diff;

import android.content.Context;
import android.content.SharedPreferences;

import com.qihoo.appstore.common.utils.AppContext;

/**
 * A small replacement of the 360 update SDK's PatchConfig: the paths and MD5s of the two diff
 * packages, kept in the app's "qihoo_patch_config" preferences.
 */
class PatchConfig {
    private static final String PREFS = "qihoo_patch_config";

    public String baseApkPath;
    public String baseApkMd5;
    public String newApkPath;
    public String newApkMd5;

    private SharedPreferences prefs() {
        Context context = AppContext.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void load() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            baseApkPath = prefs.getString("baseApkPath", null);
            baseApkMd5 = prefs.getString("baseApkMd5", null);
            newApkPath = prefs.getString("newApkPath", null);
            newApkMd5 = prefs.getString("newApkMd5", null);
        }
    }

    public void save() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString("baseApkPath", baseApkPath).putString("baseApkMd5", baseApkMd5)
                    .putString("newApkPath", newApkPath).putString("newApkMd5", newApkMd5).apply();
        }
    }
}
