/*
 * Names the target doctor, the session and its type, and a team ID for transferring an inquiry.
 */
package com.obribex.doctor.ui.entity.doctorteam;

public class TransferInquiryModle {
    public String toDoctorId;
    /**
     * 会话ID
     */
    public String sessionId;

    /**
     * 会话类型
     */
    public int sessionType;

    public String teamId;
}
