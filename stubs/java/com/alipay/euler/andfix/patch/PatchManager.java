package com.alipay.euler.andfix.patch;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * A stand-in for AndFix's PatchManager (hot patching): it keeps copies of the patch files it is
 * given in the app's "apatch" folder, drops them when the app version changes or when asked, and
 * loads no code from them.
 */
public class PatchManager {
    private static final String DIR = "apatch";
    private static final String PREFS = "_andfix_";
    private static final String KEY_VERSION = "version";

    private final Context context;
    private final File patchDir;

    public PatchManager(Context context) {
        this.context = context;
        this.patchDir = new File(context.getFilesDir(), DIR);
    }

    public void init(String appVersion) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (appVersion != null && !appVersion.equals(prefs.getString(KEY_VERSION, null))) {
            removeAllPatch();
            prefs.edit().putString(KEY_VERSION, appVersion).apply();
        }
    }

    /** Patches are kept, never loaded: no code is changed at run time. */
    public void loadPatch() {
    }

    public void addPatch(String path) throws IOException {
        File src = new File(path);
        if (!src.isFile()) {
            throw new FileNotFoundException(path);
        }
        if (!patchDir.isDirectory() && !patchDir.mkdirs()) {
            throw new IOException("can't make " + patchDir);
        }
        Files.copy(src.toPath(), new File(patchDir, src.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    public void removeAllPatch() {
        File[] files = patchDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
