/*
 * Routes item-image loading from RVViewHolder to ImageLoadManager: plain images go through disPlay
 * and avatars through disPlayAvatar, each on the singleton obtained from the given context.
 */
package com.obribex.commons.common;

import android.content.Context;
import android.widget.ImageView;

import com.obribex.commons.manager.ImageLoadManager;

final class DefaultImageLoader implements RVViewHolder.ImageLoaderInterface {

    @Override
    public void load(ImageView imageView, String url, Context context) {
        ImageLoadManager.getInstance(context).disPlay(imageView, url);
    }

    @Override
    public void loadAvatar(ImageView imageView, String url, Context context) {
        ImageLoadManager.getInstance(context).disPlayAvatar(imageView, url);
    }
}
