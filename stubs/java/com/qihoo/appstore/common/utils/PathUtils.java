package com.qihoo.appstore.common.utils;

import com.qihoo.appstore.common.download.DownloadDirs;

import java.io.File;

/**
 * A small replacement of the 360 update SDK's PathUtils: where checked diff packages are kept.
 */
public class PathUtils {
    public static String getDiffPath(String baseName) {
        return DownloadDirs.getInstance().getDownloadDir() + "/diff/" + baseName;
    }

    public static boolean isDiffReady(String path) {
        return path != null && new File(path).isFile();
    }
}
