package com.qihoo.appstore.common.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * A small replacement of the 360 update SDK's FileUtils: the file helpers the diff updater uses.
 */
public class FileUtils {

    /** The file name of a path, without its folders. */
    public static String getBaseName(String path) {
        return new File(path).getName();
    }

    public static void delete(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    public static void delete(String path) {
        if (!TextUtils.isEmpty(path)) {
            delete(new File(path));
        }
    }

    public static void deleteDir(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File dir = new File(path);
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDir(child.getAbsolutePath());
                } else {
                    child.delete();
                }
            }
        }
        dir.delete();
    }

    public static boolean copyFile(File from, File to) {
        try {
            File parent = to.getParentFile();
            if (parent != null && !parent.isDirectory()) {
                parent.mkdirs();
            }
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** The file exists and has the given MD5. */
    public static boolean isFileValid(String path, String md5) {
        return isFileExists(path) && FileMd5Utils.verify(new File(path), md5);
    }

    /** base + ext, or base_1 + ext, base_2 + ext ... whichever does not exist yet. */
    public static String getUniquePath(String base, String ext) {
        String path = base + ext;
        for (int i = 1; new File(path).exists(); i++) {
            path = base + "_" + i + ext;
        }
        return path;
    }
}
