package com.obribex.commons.entity.response;

public class RehabilitationServiceBean {
    /**
     * Unset price and status read as 0 because both are primitives.
     */
    public float price;   //价格
    public String descUrl;
    public int status;    //状态
    public String serviceFlowUrl;   //[String] 服务流程url
    public String serviceIntroduce;    //[String] 服务介绍
    public String serviceTermUrl;    //[String] 服务条例url
}
