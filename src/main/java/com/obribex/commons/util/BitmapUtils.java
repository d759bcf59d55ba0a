package com.obribex.commons.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obribex.commons.datacache.CacheFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Scales a picture down and writes it as a new JPEG in the upload folder before it is sent:
 * avatars to 480 pixels on the long side, chat pictures to 1280, other photos and drawings to
 * 1024. Each returns the new file's path (null when the picture cannot be read; a chat picture gives
 * "path|width|height", "-1" for the path when it cannot be read) and deletes the source when asked to.
 */
public class BitmapUtils {

    public static String getAvatarPhotos(String filePath, boolean deleteSrc) {
        return scaleToFile(filePath, 480, deleteSrc);
    }

    public static String getMsgPicFile(String filePath, boolean deleteSrc) {
        String outPath = scaleToFile(filePath, 1280, deleteSrc);
        if (outPath == null) {
            outPath = "-1";
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(outPath, options);
        return outPath + "|" + options.outWidth + "|" + options.outHeight;
    }

    public static String getPhotoFile(String filePath, boolean deleteSrc) {
        return scaleToFile(filePath, 1024, deleteSrc);
    }

    public static String getDrawingFile(String filePath, boolean deleteSrc) {
        return scaleToFile(filePath, 1024, deleteSrc);
    }

    private static String scaleToFile(String filePath, int maxSide, boolean deleteSrc) {
        if (!CacheFileUtils.isExists(filePath)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= maxSide) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return null;
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide > maxSide) {
            float scale = (float) maxSide / longSide;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        String outPath = CacheFileUtils.getUpLoadPhotosPath();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(outPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (deleteSrc && !new File(filePath).getAbsolutePath().equals(new File(outPath).getAbsolutePath())) {
            new File(filePath).delete();
        }
        return outPath;
    }
}
