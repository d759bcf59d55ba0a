/*
 * Moves a video or image file into a directory under a name made from the current time down to
 * milliseconds, creating the directory if needed. It returns the new path, or null when the source
 * is missing or the rename fails.
 */
package com.obribex.utils;

import android.util.Log;

import java.io.File;
import java.util.Date;
import java.util.Locale;

public class MediaFileRenamer {
    public static String nameVideoFile(String subDirectory, File video) {
        return renameWithTimestamp(subDirectory, video, ".mp4");
    }

    public static String nameImageFile(String subDirectory, File image) {
        return renameWithTimestamp(subDirectory, image, ".jpg");
    }

    private static String renameWithTimestamp(String subDirectory, File source, String suffix) {
        String timeStamp = DateConverter.date2String(new Date(), "yyyy_MM_dd_HH_mm_ss_SSS");
        String targetPath = String.format(Locale.getDefault(), "%s%s%s%s", subDirectory, File.separator, timeStamp, suffix);
        File dirFile = new File(subDirectory);
        if(!dirFile.exists()){
            boolean created=dirFile.mkdirs();
            Log.i("ContentValues","renameVideoFileName: "+created);
        }
        File file = new File(targetPath);
        // renameTo can also fail when the source and target are on different file systems, which
        // likewise gives null.
        return source.exists() && source.renameTo(file) ? targetPath : null;
    }
}
