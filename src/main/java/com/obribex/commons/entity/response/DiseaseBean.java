/*
 * Serializable disease list entry with id, name, a nullable introduction flag and a sick string.
 */
package com.obribex.commons.entity.response;

import java.io.Serializable;

/**
 * 疾病列表内容
 */
public class DiseaseBean implements Serializable {
    /**
     * 疾病 Id
     */
    public String sickId;
    /**
     * 疾病名称
     */
    public String diseaseName;
    /**
     * 是否有疾病介绍
     */
    public Boolean hasDiseaseIntroduction;
    public String sick;


}
