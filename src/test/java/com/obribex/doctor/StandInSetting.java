package com.obribex.doctor;

import com.obribex.commons.util.MD5Utils;
import com.obribex.standin.backend.BackendStandIn;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Test helper, the host's part of a start: starts the backend stand-in and saves the server entry that points the
 * app at it where the app keeps it (SettingUtil's "test_url" in the eb_settings preferences), before the app starts.
 * Tests that use it run with {@code @LazyApplication(LazyLoad.ON)}, so that EBApplication starts only afterwards.
 * ReqManager reads the entry once per class loader, so each test class runs in a JVM of its own (pom.xml).
 */
public final class StandInSetting {

    private StandInSetting() {
    }

    public static String save() throws Exception {
        String entry = BackendStandIn.start();
        File dataDir = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.obribex.doctor-dataDir").toFile();
        File prefs = new File(dataDir, "shared_prefs/eb_settings.xml");
        prefs.getParentFile().mkdirs();
        try (Writer out = new OutputStreamWriter(new FileOutputStream(prefs), "UTF-8")) {
            out.write("<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n    <string name=\""
                    + MD5Utils.md5("test_url") + "\">" + entry + "</string>\n</map>\n");
        }
        return entry;
    }
}
