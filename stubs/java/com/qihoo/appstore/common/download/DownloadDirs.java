package com.qihoo.appstore.common.download;

import com.qihoo.appstore.common.utils.AppContext;

import java.io.File;

/**
 * A small replacement of the 360 update SDK's DownloadDirs: the download folder, "download" in the
 * app's files folder.
 */
public class DownloadDirs {
    private static final DownloadDirs INSTANCE = new DownloadDirs();

    public static DownloadDirs getInstance() {
        return INSTANCE;
    }

    public String getDownloadDir() {
        File dir = new File(AppContext.getContext().getFilesDir(), "download");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
