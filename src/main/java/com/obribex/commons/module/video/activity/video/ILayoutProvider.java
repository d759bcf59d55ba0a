/*
 * Supplies the layout resource id that MediaPlayActivity.onCreate passes to setContentView.
 */
package com.obribex.commons.module.video.activity.video;

import android.support.annotation.LayoutRes;

public interface ILayoutProvider {
    @LayoutRes int layoutProvider();
}
