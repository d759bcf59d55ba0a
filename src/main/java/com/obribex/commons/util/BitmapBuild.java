/*
 * Plain mutable holder grouping a Bitmap with its width, height and an integer status.
 */
package com.obribex.commons.util;

import android.graphics.Bitmap;

class BitmapBuild {
    public Bitmap bitmap;
    public int width;
    public int height;
    public int status;
}
