/*
 * Contract for loading an image from a URL string into an ImageView.
 */
package com.obribex.commons.litener;

import android.widget.ImageView;

public interface ImageLoaderInterface {
    public void load(ImageView view, String url);
}
