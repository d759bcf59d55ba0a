package com.obribex.commons.datacache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preferences file that SettingUtil keeps the settings in, opened on the running application
 * (SettingUtil's methods take no context).
 */
public class SettingProperties {

    private static final String PREFS_NAME = "eb_settings";

    public static SharedPreferences getInstance() {
        return currentApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no running application", e);
        }
    }
}
