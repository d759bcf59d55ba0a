/*
 * Invitation state: team and invited doctor IDs, a result code, reply and accept flags, and string
 * timestamps.
 */
package com.obribex.doctor.ui.entity.doctorteam;

public class DoctorTeamInvitationRes {

    public String doctorTeamId;
    public String recvDoctorId;
    public int result;
    public boolean reply;
    public String acceptTime;
    public boolean accept;
    public String createTime;
    public boolean flag;


}
