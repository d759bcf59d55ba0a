/*
 * Upload request: a business id, a business type that defaults to 1 and a business object, with
 * media entries holding URL, type and length.
 */
package com.obribex.commons.entity;

import java.util.List;

public class UploadMediaListCommand {
    public String businessId;
    public int businessType = 1;
    public String businessObject;
    public List<MediasBean> medias;

    public static class MediasBean {
        public String originalUrl;
        public int mediaType;
        public int mediaLength;
    }
}
