/*
 * Command carrying editable doctor profile fields; unlike DoctorBaseInfo it adds doctorType and
 * drLabel and has no expert, userId or vcr.
 */
package com.obribex.doctor.common.bean.request;

public class ModifyDoctorInfoCommand {
    public String clinicLevel;
    public String deptName;
    public int doctorType;
    public String drLabel;
    public String headUrl;
    public String hospitalId;
    public String introduce;
    public String keyword;
    public String practiceId;
    public String practiceUrl;
    public String realName;
}
