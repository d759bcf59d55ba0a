/*
 * IM message body promoting a doctor: id, name, avatar, label, clinic level and hospital.
 */
package com.obribex.commons.entity;

public class PromotionDoctorMsgBody extends MsgBodyExt {

    public String doctorId;
    public String doctorName;
    public String headUrl;
    public String drLabel;
    public String clinicLevel;
    public String hospitalName;

}
