/*
 * Callback contract for brightness and volume adjustment: the change methods get the activity and
 * a percent value, and the matching Complete methods take no arguments.
 */
package com.obribex.commons.module.video.activity.video;

import android.app.Activity;

/**
 * Desc: 视频属性控制器,音量、亮度
 */
public interface IMediaPropertyController {
    void onBrightnessChange(Activity mActivity, int percent);

    void onBrightnessChangeComplete();

    void onVolumeChange(Activity mActivity, int percent);

    void onVolumeChangeComplete();
}
