/*
 * Holds one review: reviewer name or phone, time, text, level and avatar. It exposes these through
 * plain getter/setter pairs that do no checks.
 */
package com.obribex.commons.entity.response;

import java.io.Serializable;

/**
 * 评价
 */
public class EvaluationDTOList implements Serializable{

    /**
     * Fixed serialization version id; changing it breaks reading review objects serialized with
     * the old value.
     */
    private static final long serialVersionUID = -6919284423098000556L;

   /**
    * Package-private, so code in this package can reach the fields without the accessors.
    */
   String nameOrMobile; //名字或手机号码
   String evaluationTime;//评价时间
   String content;//评价内容
   int evaluationLevel;//评论等级
   String headUrl;//头像
    public String getNameOrMobile() {
        return nameOrMobile;
    }

    public void setNameOrMobile(String nameOrMobile) {
        this.nameOrMobile = nameOrMobile;
    }

    public String getEvaluationTime() {
        return evaluationTime;
    }

    public void setEvaluationTime(String evaluationTime) {
        this.evaluationTime = evaluationTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getEvaluationLevel() {
        return evaluationLevel;
    }

    public void setEvaluationLevel(int evaluationLevel) {
        this.evaluationLevel = evaluationLevel;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
}
