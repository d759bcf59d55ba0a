/*
 * Reply with a numeric service status, its inquiry id and a text description.
 */
package com.obribex.commons.entity;

public class DoctorStatusResponseBean2 {

    public int status; //服务状态
    public String inquiryId;//问诊id
    public String content;//status描述

}
