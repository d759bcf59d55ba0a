/*
 * One appraisal record for a doctor, with user, date, and nullable status and type codes.
 */
package com.obribex.commons.entity.response;

public class DoctorAppraisalRecordResponse {

    public String id;
    public String userId;
    public String userName;
    public Integer status;//0：未完成 1：已完成

    public Integer type;//0:开诊单 1:义诊评估单 2：会诊单
    public String date;
}
