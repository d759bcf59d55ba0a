package com.obribex.doctor.ui.entity;

/**
 * A banner: its picture and the page it opens.
 */
public class BannerDTO {
    private String mediaUrl;
    private String detailUrl;

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}
