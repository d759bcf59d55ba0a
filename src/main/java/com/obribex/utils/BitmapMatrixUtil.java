/*
 * Fixes an image's orientation in place. correctOrientation reads the EXIF rotation and pixel
 * size, and when rotation is needed it decodes, rotates and writes the image back over the same
 * path through a temporary file. Exceptions are caught and logged, and the path it was given is
 * always returned.
 */
package com.obribex.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapMatrixUtil {

    private static final String TAG = "BitmapMatrixUtil";

    public static String correctOrientation(String imagePath) {
        try {
            // 获取图像的exif旋转角度
            int rotateDegree = getExifRotation(imagePath);
            // 获取图像的长宽并判断是否符合常理
            BitmapFactory.Options option = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels; if
            // decoding fails they stay -1, so the landscape test is false.
            option.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, option);
            // With no EXIF rotation, a landscape image such as 4000x3000 is treated as 90, so it
            // gets rotated by +90 into portrait.
            if (rotateDegree == 0
                    && option.outWidth > option.outHeight) {
                rotateDegree = 90;
            }
            // 旋转图像
            if (rotateDegree != 0) {
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                bitmap = rotateBitmap(bitmap, rotateDegree);
                // saveBitmap hands back the same path, so imagePath keeps its value; the rotated
                // bitmap is recycled after writing to free its pixels.
                imagePath = saveBitmap(bitmap, imagePath);
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imagePath;
    }

    /**
     * Writes to path plus ".tmp" first and replaces the original only afterwards, so a failed
     * compress leaves the original untouched and the temporary file is deleted in the catch.
     */
    private static String saveBitmap(Bitmap bitmap, String path) {
        Log.e(TAG, "保存图片");
        File f = new File(path);
        File tmp = new File(path + ".tmp");
        try {
            FileOutputStream out = new FileOutputStream(tmp);
            try {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)) {
                    throw new IOException("compress failed");
                }
                out.flush();
            } finally {
                out.close();
            }
            if (f.exists() && !f.delete()) {
                Log.i(TAG, "saveBitmap: delete failed.");
            }
            if (!tmp.renameTo(f)) {
                throw new IOException("rename failed");
            }
            Log.i(TAG, "已经保存");
        } catch (Exception e) {
            tmp.delete();
            e.printStackTrace();
        }
        return path;
    }

    private static int getExifRotation(String filepath) {
        try {
            ExifInterface exif = new ExifInterface(filepath);

            int rotate = 0;
            // A missing tag defaults to ORIENTATION_NORMAL; mirrored and other values also give 0,
            // as does an IOException.
            int orientationExif = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
            );

            switch (orientationExif) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }

            return rotate;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    private static Bitmap rotateBitmap(Bitmap source, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap rotateBitmap = null;
        try {
            rotateBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // If createBitmap throws OutOfMemoryError, or returns the source itself, the source is
        // returned unrecycled; otherwise the source is recycled so that only the rotated copy
        // stays alive.
        if (rotateBitmap == null) {
            rotateBitmap = source;
        }
        if (source != rotateBitmap) {
            source.recycle();
        }
        return rotateBitmap;
    }
}
