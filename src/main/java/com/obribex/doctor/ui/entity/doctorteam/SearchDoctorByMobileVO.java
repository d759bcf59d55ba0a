/*
 * Serializable result row for a doctor looked up by mobile number. It combines profile fields with
 * team-membership, invitation and review status codes. It has both mobile and phoneNo, and nothing
 * here keeps the two in sync.
 */
package com.obribex.doctor.ui.entity.doctorteam;

import java.io.Serializable;

public class SearchDoctorByMobileVO implements Serializable {

    public String id;
    public String name; // 姓名
    public String hospitalName; //医院
    public String clinicLevel; // 头衔:科室:职位
    public String drLabel; //标签,特长
    public String headUrl; //头像
    public String mobile;
    public String phoneNo;
    public boolean hasMember;//是否是项目成员
    public int inviteStatus;//邀请状态
    public int checkStatus;//审核状态
}
