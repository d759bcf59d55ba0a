package com.obribex.commons.datacache;

import android.content.Context;
import android.content.SharedPreferences;

import com.obribex.doctor.EBApplication;

/**
 * The preferences file that SettingUtil keeps the settings in.
 */
public class SettingProperties {

    private static final String PREFS_NAME = "eb_settings";

    public static SharedPreferences getInstance() {
        return EBApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
