/*
 * Adds image, local video and local thumbnail paths to the message body.
 */
package com.obribex.commons.entity;

public class VideoMsgBody extends MsgBodyExt{
    public String imageFilePath;//图片路径
    public String videoLocalFilePath;//视频本地路径
    public String thumbImagePath;//视频缩略图本地路径
}
