/*
 * Shows a recommendation's details: the patient's sex, age, name and avatar, the status and type,
 * the requested and assigned doctor, the appointment data, illness text, voice note and optional
 * reason.
 */
package com.obribex.commons.entity.recommend.entity;

public class RecommendInfoDTO {

    public String sex;

    public int age;

    // -- 推荐状态，0等待处理 1派单成功 2派单失败
    public int recommendStatus;

    public int recommendType;

    public String requireDoctor;

    public String recommendDoctorName;

    public String doctorAppointmentDate;

    public String appointmentAddress;

    public String realName;

    public String massAppointmentDate;

    public String illnessDetail;

    public String headUrl;

    public int voiceLength;

    public String voiceUrl;

    // -- 有推荐理由时有值，否则为null
    public String backup;
}
