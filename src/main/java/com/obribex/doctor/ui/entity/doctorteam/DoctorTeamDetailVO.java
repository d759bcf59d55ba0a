/*
 * Read model for a doctor team's detail screen. It holds the team profile, inquiry and appointment
 * settings, codes and links, visibility and edit flags, two member lists and the opened-services
 * summary. Two nested Serializable beans carry per-service pricing rows and per-member data.
 * Members compare by role alone, so sorting a member list orders it by ascending role number.
 */
package com.obribex.doctor.ui.entity.doctorteam;

import com.obribex.doctor.ui.entity.doctorservice.DoctorServiceAllOpenInfosForDoctorVO;

import java.io.Serializable;
import java.util.ArrayList;

public class DoctorTeamDetailVO {

    public String id;
    public String headUrl;//头像
    public String name;//团队名称
    public String introduce;//团队介绍
    public Double inquiryPrice;//问诊费
    public int inquiryStatus;//问诊类型
    public String yibenCode;
    public String weixinQRCodeUrl;
    public int onlineAppointment;//是否开通门诊预约
    public boolean show;
    public boolean editable;
    public ArrayList<DoctorTeamMemberVo> showMembers;
    public ArrayList<DoctorTeamMemberVo> allMembers;
    public String isShow;
    public String onlineAppointmentIntroduceUrl;
    public String inquiryIntroduceUrl;
    public int checkStatus;
    public int rehabilitationStatus;
    public DoctorServiceAllOpenInfosForDoctorVO serviceOpenInfos;

    /**
     * Serializable, so every field must stay a serializable type. price and allowMinPrice are
     * boxed and may be null, while discount and discountPrice default to 0.
     */
    public static class ServiceInfoBean implements Serializable{
        public String id;//服务ID
        public String serviceClassId;//服务类型id
        public String servicePackageName;//打包服务包名
        public Double price;//门诊费用/打包服务费用
        public double discount;
        public String serviceIntroduce;//服务描述
        public Integer servicePeriod;//服务周期
        public int serviceClass;//服务类型
        public int doctorTeamServiceClass;
        public Double allowMinPrice;//最小服务费用
        public String servicePriceId;
        public boolean provideService;//是否提供此项服务
        public String serviceDescUrl;
        public double discountPrice;//优惠价
        public String serviceTermUrl;
        public String serviceFlowUrl;
        public int serviceOpenStatus;
        public String serviceDescription;//服务描述
    }
    public static class DoctorTeamMemberVo implements Serializable,Comparable<DoctorTeamMemberVo> {
        public String doctorTeamId;//团队id
        public String doctorId;//医生id
        public String name;  //姓名
        public String headUrl;    //头像地址
        public String mobile   ;  //手机号码
        public int role;          //成员类型
        public boolean show;      //是否显示资料
        public int     status;

        /**
         * Orders by role only, using Integer.compare so no subtraction can overflow. Members with
         * equal roles compare as 0, so a stable sort such as Collections.sort keeps their input
         * order. Example: roles 2 and 1 give 1, which places the role-1 member first.
         */
        @Override
        public int compareTo(DoctorTeamMemberVo doctorTeamMemberVo) {
            return Integer.compare(this.role, doctorTeamMemberVo.role);
        }
    }

}
