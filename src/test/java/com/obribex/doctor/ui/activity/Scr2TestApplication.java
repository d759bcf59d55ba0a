package com.obribex.doctor.ui.activity;

import com.obribex.doctor.EBApplication;

import java.io.File;

/**
 * EBApplication as these tests start it: Robolectric gives the application no native library folder, which Fresco's
 * start (SoLoader) needs, so an empty one is named first. Used with StandInSetting and a lazy application, so the
 * saved server entry is the backend stand-in's.
 */
public class Scr2TestApplication extends EBApplication {

    @Override
    public void onCreate() {
        File libs = new File(getFilesDir(), "lib");
        libs.mkdirs();
        getApplicationInfo().nativeLibraryDir = libs.getAbsolutePath();
        super.onCreate();
    }
}
