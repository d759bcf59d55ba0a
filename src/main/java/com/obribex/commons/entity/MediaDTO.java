/*
 * Media item description with type, URL and length in private boxed fields behind getters and
 * setters, with an all-args constructor, an empty one and a toString for logging.
 */
package com.obribex.commons.entity;

public class MediaDTO {
    /**
     * All fields are boxed, so every getter returns null on an object built by the empty
     * constructor.
     */
    private Integer mediaType;
    private String originalUrl;
    private Float mediaLength;

    /**
     * Stores the arguments as given, including nulls.
     */
    public MediaDTO(Integer mediaType, String originalUrl, Float mediaLength) {
        this.mediaType = mediaType;
        this.originalUrl = originalUrl;
        this.mediaLength = mediaLength;
    }

    public MediaDTO() {
    }

    public Integer getMediaType() {
        return mediaType;
    }

    public void setMediaType(Integer mediaType) {
        this.mediaType = mediaType;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public Float getMediaLength() {
        return mediaLength;
    }

    public void setMediaLength(Float mediaLength) {
        this.mediaLength = mediaLength;
    }

    @Override
    public String toString() {
        return "MediaDTO{" +
                "mediaType=" + mediaType +
                ", originalUrl='" + originalUrl + '\'' +
                ", mediaLength=" + mediaLength +
                '}';
    }
}
