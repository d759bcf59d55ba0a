package com.obribex.commons.entity;

/**
 * The body of a picture message: a local path when sending, the picture's address when received.
 */
public class ImageMsgBody extends MsgBodyExt {
    private String imageFilePath;

    public String getImageFilePath() {
        return imageFilePath;
    }

    public void setImageFilePath(String imageFilePath) {
        this.imageFilePath = imageFilePath;
    }
}
