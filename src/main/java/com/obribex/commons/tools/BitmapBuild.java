/*
 * Mutable holder pairing a Bitmap with an integer status, width and height.
 */
package com.obribex.commons.tools;

import android.graphics.Bitmap;

class BitmapBuild {
    public Bitmap bitmap;
    public int status;
    public int width;
    public int height;
}
