/*
 * Turns a string into a square QR code bitmap. ZXing encodes it as UTF-8 into a bit matrix. Each
 * set module becomes an opaque black pixel, and every other pixel stays 0, which in ARGB_8888 is
 * fully transparent.
 */
package com.obribex.commons.widget.zxing.encoding;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

/**
 * 编码工具类
 */
public final class EncodingHandler {


    private static final int BLACK = 0xff000000;

    /**
     * The bitmap takes its size from the matrix ZXing returns. Throws WriterException when the
     * content cannot be encoded.
     */
    public static Bitmap createQRCode(String str, int widthAndHeight) throws WriterException {

        Hashtable<EncodeHintType, String> hints = new Hashtable<>();
        // 设置字符编码
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

        BitMatrix matrix = new MultiFormatWriter().encode(str,
                BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {

                if (matrix.get(x, y)) {
                    // Row-major index matching the stride width passed to setPixels: with width
                    // 200, the module at (3, 2) lands at 2 * 200 + 3 = 403.
                    pixels[y * width + x] = BLACK;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

}
