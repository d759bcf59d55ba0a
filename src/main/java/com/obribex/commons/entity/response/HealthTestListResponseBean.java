package com.obribex.commons.entity.response;

/**
 * Holds one self-test listing entry: name, introduction, picture, type, id and link.
 */
public class HealthTestListResponseBean {
    public String examIntroduce;
    public String examName;
    public String examPicUrl;
    public Integer examType;
    public String selfExamInfoId;
    public String selfExamUrl;
}
