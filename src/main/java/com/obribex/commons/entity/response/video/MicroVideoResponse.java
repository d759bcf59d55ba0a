/*
 * Serializable list-item summary of a video or lesson entry, with its type code, titles, summary,
 * URLs and read count.
 */
package com.obribex.commons.entity.response.video;

import java.io.Serializable;

public class MicroVideoResponse implements Serializable {

    public String infoListId;
    public int type;
    public int status;
    public String title;
    public String bareTitle;
    public String summary;
    public String detailUrl;
    public int readNum;
    public String mediaUrl;

    /**
     * A type value of 14 gives the first fixed label, and every other type value gives the second.
     */
    public String getType() {
        return type == 14 ? "小视频" : "微课堂";
    }
}
