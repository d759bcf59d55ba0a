package com.obribex.doctor.ui.activity;

import com.obribex.commons.protocol.ReqManager;
import com.obribex.doctor.EBApplication;
import com.obribex.standin.backend.BackendStandIn;

import java.lang.reflect.Field;

/**
 * The app's start for these tests: EBApplication, with the server setting pointed at a fresh backend stand-in on
 * 127.0.0.1 before it is applied, so no request leaves the machine.
 */
public class Scr2TestApplication extends EBApplication {

    @Override
    public void onCreate() {
        try {
            // SettingUtil reads its preferences through EBApplication.getInstance(), which onCreate sets only later.
            Field instance = EBApplication.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, this);
            BackendStandIn.trustStandIn();
            ReqManager.currentUrl = BackendStandIn.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
