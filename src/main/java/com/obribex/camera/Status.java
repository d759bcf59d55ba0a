package com.obribex.camera;

/**
 * Capture screen states: photo runs CAPTURE, CAPTURING, CAPTURE_SEND; video runs VIDEO,
 * VIDEO_RECORDING, VIDEO_SEND.
 */
public enum  Status {
    /**
     * 点击图片
     */
    CAPTURE,

    /**
     * 图片正在加载中
     */
    CAPTURING,

    /**
     * 图片加载成功，loading消失了和加载状态全部消失 发送键和重新的按钮出现了
     */
    CAPTURE_SEND,

    /**
     * 初始化视频拍照完成的
     */
    VIDEO,

    /**
     * 视频正在录制中
     */
    VIDEO_RECORDING,

    /**
     * 视频录制完成
     */
    VIDEO_SEND
}
