package com.obribex.commons.datacache;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * The app's files on external storage: photos to upload, recorded voices, cached images, voices,
 * videos and strings, and error logs, each in its own folder under one root.
 */
public class CacheFileUtils {

    private static final String ROOT_DIR = "obribex";

    private static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ROOT_DIR + File.separator;
    }

    /**
     * The folder under the root, created when missing, with a trailing separator.
     */
    private static String getDir(String name) {
        File dir = new File(getRootPath() + name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    public static boolean isSDCardAvaiable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static String getUpLoadPhotosRootPath() {
        return getDir("upload");
    }

    /**
     * A new file name for a photo to take or to upload.
     */
    public static String getUpLoadPhotosPath() {
        return getUpLoadPhotosRootPath() + System.currentTimeMillis() + ".jpg";
    }

    /**
     * A new file name for a voice message to record.
     */
    public static String getMsgVoicesPath() {
        return getDir("voices") + System.currentTimeMillis() + ".amr";
    }

    public static String getCacheImageRootPath() {
        return getDir(".caches/.images");
    }

    /**
     * A folder under the root, e.g. ".caches/.images".
     */
    public static String getCacheImagePath(String dirName) {
        return getDir(dirName);
    }

    public static String getVideoCacheRootPath() {
        return getDir(".caches/.videos");
    }

    public static String getVoiceCacheRootPath() {
        return getDir(".caches/.voices");
    }

    /**
     * Where a downloaded voice is kept, by the MD5 of its URL.
     */
    public static String getVoiceCachePath(String voiceMd5) {
        return getVoiceCacheRootPath() + voiceMd5;
    }

    /**
     * Where a cached string is kept, by the MD5 of its cache name.
     */
    public static String getCacheStrPath(String fileName) {
        return getDir(".caches/.strs") + fileName;
    }

    public static String getLogPath(String fileName) {
        return getDir("logs") + fileName;
    }

    /**
     * Writes the text to the file, replacing what it held.
     */
    public static void saveErrorStr(String filePath, String content) {
        saveErrorStr(filePath, content, false);
    }

    /**
     * Writes the text to the file, after what it holds when append is true.
     */
    public static void saveErrorStr(String filePath, String content, boolean append) {
        if (TextUtils.isEmpty(filePath) || content == null) {
            return;
        }
        File file = new File(filePath);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(file, append), "UTF-8");
            writer.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The text of the file; null when it is missing or unreadable.
     */
    public static String readLocalCacheStr(String filePath) {
        if (!isExists(filePath)) {
            return null;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath), "UTF-8"));
            StringBuilder sb = new StringBuilder();
            char[] buffer = new char[4096];
            int count;
            while ((count = reader.read(buffer)) != -1) {
                sb.append(buffer, 0, count);
            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Saves the bitmap as a JPEG into the image cache under the given name.
     */
    public static void saveBitmapToSdcard(String bitName, Bitmap bitmap) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(getCacheImageRootPath() + bitName));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void deleteLocalCacheImage(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /**
     * Deletes everything inside the folder (the folder itself stays).
     */
    public static void delAllFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                delAllFile(file.getAbsolutePath());
            }
            file.delete();
        }
    }

    /**
     * Free space on external storage, in MB.
     */
    public static int freeSpaceOnSd() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return (int) (stat.getAvailableBytes() / (1024 * 1024));
    }

    public static float getFileSizeForMB(long size) {
        return size / (1024f * 1024f);
    }
}
