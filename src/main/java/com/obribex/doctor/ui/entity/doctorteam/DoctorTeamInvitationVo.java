/*
 * Wraps one phone number for a team invitation; the no-argument constructor leaves it null.
 */
package com.obribex.doctor.ui.entity.doctorteam;

public class DoctorTeamInvitationVo {
    public String phoneNo;

    public DoctorTeamInvitationVo(){

    }

    public DoctorTeamInvitationVo(String phoneNo){
        this.phoneNo = phoneNo;
    }
}
