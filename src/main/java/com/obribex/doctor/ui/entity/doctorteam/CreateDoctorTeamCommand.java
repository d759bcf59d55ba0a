/*
 * Mutable request body for creating or editing a doctor team. It carries the name, the founder,
 * inquiry and appointment prices and switches, and the phone numbers of the first invitees. It
 * also carries the members chosen for display and a list of service changes. All fields are
 * public, and the boxed types let an unset value stay null.
 */
package com.obribex.doctor.ui.entity.doctorteam;

import com.obribex.doctor.ui.entity.doctorservice.ModifyDoctorServiceCommand;

import java.util.ArrayList;
import java.util.List;

public class CreateDoctorTeamCommand {

    public String name; //团队名称

    public String asthmaPackageId; //团队发起人哮喘包ID

    public String doctorId; //团队发起人ID

    public Double inquiryPrice;//问诊费用

    public Integer inquiryStatus;//是否开通问诊

    /**
     * This price is a String, unlike the Double inquiryPrice, so callers format it themselves.
     */
    public String onlineAppointmentPrice;//预约费用

    public Integer onlineAppointment;//是否开通预约

    public ArrayList<String> inviteDoctorMobiles;//创建团队第一次邀请的医生电话集合


    public String introduce;       //团队介绍
    public String doctorTeamId;    //团队id
    public String headUrl;         //团队头像
    public ArrayList<String> showDoctorMobiles;  //选择被显示资料的成员的手机号数组
    public String isShow;

    public List<ModifyDoctorServiceCommand> modifyServices;

    public Integer applicationType;
}
