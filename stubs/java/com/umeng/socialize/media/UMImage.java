package com.umeng.socialize.media;

import android.content.Context;

/**
 * A stand-in for Umeng's UMImage: a share thumbnail given by address or by drawable id.
 */
public class UMImage {
    private final String url;
    private final int resId;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }
}
