/*
 * Holds one comment as an int evaluationLevel, the nameOrMobile, content and evaluationTime
 * strings, all set and read through plain accessors.
 */
package com.obribex.doctor.ui.entity;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so Java derives one from the class structure,
 * and any change to its members changes that id.
 */
public class EBComment implements Serializable{

    /**
     * An int, so it reads 0 until set; no range is enforced.
     */
    private int evaluationLevel;

    private String nameOrMobile;

    private String content;

    private String evaluationTime;

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNameOrMobile() {
        return this.nameOrMobile;
    }

    public void setNameOrMobile(String nameOrMobile) {
        this.nameOrMobile = nameOrMobile;
    }

    public String getEvaluationTime() {
        return this.evaluationTime;
    }

    public void setEvaluationTime(String evaluationTime) {
        this.evaluationTime = evaluationTime;
    }

    public int getEvaluationLevel() {
        return this.evaluationLevel;
    }

    public void setEvaluationLevel(int evaluationLevel) {
        this.evaluationLevel = evaluationLevel;
    }

}
