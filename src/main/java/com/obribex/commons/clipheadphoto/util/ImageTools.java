/*
 * Saves bitmaps as PNG files on external storage and loads image files scaled down by subsampling.
 * Both save overloads write only while external storage is mounted and delete the target file if
 * writing throws. convertToBitmap reads the image size first, then picks a sample size from it
 * before decoding.
 */
package com.obribex.commons.clipheadphoto.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;

public final class ImageTools {

    /**
     * 保存图片到SDcard
     */
    public static void savePhotoToSDCard(Bitmap bitmap, String bmPath,
                                         String bmName) {

        if (checkSDCardAvailable()) {
            File file = new File(bmPath, bmName);

            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);
                // PNG is lossless, so the quality of 100 does not change the output; flush runs
                // only when compression reports success.
                if (bitmap != null
                        && bitmap.compress(Bitmap.CompressFormat.PNG, 100,
                        fileOutputStream))
                    fileOutputStream.flush();
            } catch (Exception e) {
                // A half-written file is removed so no broken image is left behind.
                file.delete();
                e.printStackTrace();
            } finally {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Saves the bitmap as PNG to the given file path.
     */
    public static void savePhotoToSDCard(Bitmap bitmap, String path) {

        if (checkSDCardAvailable()) {
            File file = new File(path);

            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);
                if (bitmap != null
                        && bitmap.compress(Bitmap.CompressFormat.PNG, 100,
                        fileOutputStream))
                    fileOutputStream.flush();
            } catch (Exception e) {
                file.delete();
                e.printStackTrace();
            } finally {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 判断sdcard是否被挂载
     */
    public static boolean checkSDCardAvailable() {
        // True only for the mounted read-write state; read-only media count as unavailable.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * 将指定的本地图片转换成指定宽和高
     */

    public static final Bitmap convertToBitmap(String path, int width,
                                               int height) {
        Bitmap bitmap = null;
        try {

            float widthRatio = 0;
            float heightRatio = 0;
            BitmapFactory.Options opts = new BitmapFactory.Options();

            // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
            opts.inJustDecodeBounds = true;
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // 获取这个图片的宽和高
            BitmapFactory.decodeFile(path, opts);
            WeakReference<Bitmap> weakReference;
            // 计算缩放比例
            if (opts.outWidth > width || opts.outHeight > height) {
                // The ratios stay 0 when the image already fits, giving a sample size of 0, which
                // the decoder treats as 1.
                widthRatio = (float) opts.outWidth / width;
                heightRatio = (float) opts.outHeight / height;
            }
            opts.inJustDecodeBounds = false;
            // The larger ratio is truncated, and the decoder rounds it down to a power of two. A
            // 4000x3000 file with a target of 800x600 gives a sample size of 5, decoded as 4 to
            // 1000x750. The result can therefore be larger than requested.
            opts.inSampleSize = (int) Math.max(widthRatio, heightRatio);
            Bitmap decoded = BitmapFactory.decodeFile(path, opts);
            weakReference = new WeakReference<Bitmap>(decoded);
            // Copies the whole decoded bitmap with no matrix; if decoding failed, decoded is null
            // and the exception caught below makes the method return null.
            bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(),
                    decoded.getHeight(), null, true);
            if (bitmap == null)
                bitmap = null;

        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;

    }

}
