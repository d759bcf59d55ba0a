/*
 * Serializable doctor card for clinic lists: hospital, name, photo, price, level, label and
 * remaining count.
 */
package com.obribex.commons.entity.response;

import java.io.Serializable;

public class ClinicDoctorBean implements Serializable {
    public String hospitalName;
    public String doctorName;
    public String doctorHeadUrl;
    public Double price;
    public String doctorId;
    public String clinicLevel;//医生等级
    public String keyword;//关键词
    public Integer remainderNum;
    public String drLabel; //医生标签

    //主要用于医生就诊人列表，是否是转诊医生
    public int drType = 0;//转诊类型(0：普通医生,1：转给我的医生)
}
