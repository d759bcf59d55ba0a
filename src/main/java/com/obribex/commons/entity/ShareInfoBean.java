/*
 * Share data for an article or video: title, description, cover URL and id, with a toString that
 * prints all four.
 */
package com.obribex.commons.entity;

import java.io.Serializable;

public class ShareInfoBean implements Serializable {
    /**
     * 标题
     */
    public String shareTitle;
    /**
     * 描述
     */
    public String shareDescription;
    /**
     * 视频封面
     */
    public String shareMediaUrl;
    /**
     * 文章或者视频ID
     */
    public String shareId;

    @Override
    public String toString() {
        // Strings are quoted, so a null field prints as 'null' inside quotes.
        return "ShareInfoBean{" +
                "shareTitle='" + shareTitle + '\'' +
                ", shareDescription='" + shareDescription + '\'' +
                ", shareMediaUrl='" + shareMediaUrl + '\'' +
                ", shareId='" + shareId + '\'' +
                '}';
    }
}
