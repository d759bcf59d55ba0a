/*
 * Requests a doctor recommendation of a given type, with the wanted doctor, preferred date,
 * illness details and an optional voice note.
 */
package com.obribex.commons.entity.recommend.entity;

public class RecommendCreateCommand {

    /** 希望推荐的医生 */
    public String doctorId;

    /** 1:直接预约  2：陪伴就医  3：科普指导 */
    public int recommendType;

    public String requireDoctor;

    public String massAppointmentDate;

    public String illnessDetail;

    public String voiceUrl;

    public Integer voiceLength;
}
