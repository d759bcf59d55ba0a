/*
 * Serializable self-test entry: its URLs, id, name, picture, introduction, share text and a
 * nullable type.
 */
package com.obribex.commons.entity.response;

import java.io.Serializable;

public class DiseaseSelfTestResponseBean implements Serializable{
    public String selfExamUrl;
    public String selfExamInfoId;
    public String examName;
    public String examPicUrl;
    public String examIntroduce;
    public String shareTitle;
    public String shareDescription;
    public String shareMediaUrl;
    public String shareDetailUrl;
    public Integer examType;
}
