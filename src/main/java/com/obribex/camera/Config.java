/*
 * Holds shared tags for photo and video results and the limits on recorded video duration and file
 * size.
 */
package com.obribex.camera;

public class Config {
    public static final String PIC_RESULT="PIC";
    public static final String VIDEO_RESULT="VIDEO";
    /**
     * 视频录制最大的时间
     */
    public static int MAX_DURATION_RECORD = 60000;
    /**
     * 视频大小的最大值
     */
    public static int MAX_FILE_SIZE_RECORD = 50000000;
}
