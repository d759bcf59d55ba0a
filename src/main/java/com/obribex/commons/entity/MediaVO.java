/*
 * Uploaded media record with id, type, URL and length as primitive ints, plus a boxed upload time
 * that may be null.
 */
package com.obribex.commons.entity;

public class MediaVO {

    public String mediaId;
    /**
     * mediaLength is an int here, while MediaDTO keeps a Float.
     */
    public int mediaLength;
    public int mediaType;
    public String originalUrl;
    public Long uploadTime;

    @Override
    public String toString() {
        return "MediaVO{" +
                "mediaId='" + mediaId + '\'' +
                ", mediaLength=" + mediaLength +
                ", mediaType=" + mediaType +
                ", originalUrl='" + originalUrl + '\'' +
                ", uploadTime=" + uploadTime +
                '}';
    }
}
