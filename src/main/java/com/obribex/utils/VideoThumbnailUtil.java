/*
 * Extracts one frame from a video and sizes it as a thumbnail. MINI_KIND keeps the aspect ratio
 * with the longer side at most 512 pixels, MICRO_KIND crops and scales to 96x96, and any other
 * kind returns the frame as decoded. Any extraction failure gives null.
 */
package com.obribex.utils;

import android.annotation.TargetApi;
import android.graphics.Bitmap;

import java.util.HashMap;

public class VideoThumbnailUtil {
    @TargetApi(android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static Bitmap createThumbnail(String path, int kind) {
        Bitmap bitmap = null;
        android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                retriever.setDataSource(path, new HashMap<String, String>());
            } else {
                retriever.setDataSource(path);
            }
            // A negative time lets the retriever return any frame it considers representative, not
            // one at a set position.
            bitmap = retriever.getFrameAtTime(-1);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException | java.io.IOException e2) {
                // release() declares IOException in the newer Android class library
                e2.printStackTrace();
            }
        }

        if (bitmap == null) return null;

        if (kind == android.provider.MediaStore.Images.Thumbnails.MINI_KIND) {
            // Scale down the bitmap if it's too large.
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int max = Math.max(width, height);
            if (max > 512) {
                // Example: a 1920x1080 frame gives a scale of 512/1920 ≈ 0.2667, so the result is
                // 512x288.
                float scale = 512f / max;
                int w = Math.round(scale * width);
                int h = Math.round(scale * height);
                bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
            }
        } else if (kind == android.provider.MediaStore.Images.Thumbnails.MICRO_KIND) {
            // OPTIONS_RECYCLE_INPUT recycles the full frame once the 96x96 copy is made.
            bitmap = android.media.ThumbnailUtils.extractThumbnail(bitmap,
                    96, 96, android.media.ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }
}
