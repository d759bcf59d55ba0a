/*
 * One row of a doctor list, with praiseRate as a double and every other field as a possibly null
 * string.
 */
package com.obribex.doctor.common.bean.response;

/**
 * 医生信息
 */
public class DoctorListBean {

    public String    id;
    public String name;
    public String    clinicLevel;
    public double praiseRate;

    public String    headUrl;
    public String    hospitalName;
    public String    keyWord;
    public String    expert;
}
