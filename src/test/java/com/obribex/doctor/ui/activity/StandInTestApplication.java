package com.obribex.doctor.ui.activity;

import com.obribex.commons.util.MD5Utils;
import com.obribex.doctor.EBApplication;
import com.obribex.standin.backend.BackendStandIn;

/**
 * The app started against the backend stand-in: before EBApplication applies the saved server entry, the stand-in is
 * started and its entry is saved where SettingUtil.setTestUrl keeps it (SettingProperties' "eb_settings" under
 * md5("test_url"); SettingUtil itself can only be used once EBApplication.onCreate has run).
 */
public class StandInTestApplication extends EBApplication {

    @Override
    public void onCreate() {
        try {
            BackendStandIn.trustStandIn();
            String entry = BackendStandIn.start();
            getSharedPreferences("eb_settings", MODE_PRIVATE).edit().putString(MD5Utils.md5("test_url"), entry).commit();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
