/*
 * Static hook for image display: bitmap display calls go to one app-wide delegate, and nothing
 * happens while no delegate is set.
 */
package com.obribex.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageLoader2 {
    public interface ImageLoaderDelegate{
        void display(ImageView imageView, String url);
        void display(ImageView imageView, Bitmap bitmap);
    }
    /**
     * Shared by every caller; a later setDelegate replaces the earlier delegate.
     */
    private static ImageLoaderDelegate delegate;

    public static void setDelegate(ImageLoaderDelegate delegate) {
        ImageLoader2.delegate = delegate;
    }

    public static void display(ImageView imageView, Bitmap bitmap){
        if(delegate != null){
            delegate.display(imageView,bitmap);
        }
    }

    public static void display(ImageView imageView, String url){
        if(delegate != null){
        }
    }
}
