/*
 * Lists the states a player can report, from preparation through playback to error or
 * unauthorized.
 */
package com.obribex.commons.module.video.activity.video;

public enum StatusEnum {
    PREPARE,PREPARED,PLAYING,PAUSE,STOP,COMPLETE,ERROR,UNAUTHORIZED;
}
