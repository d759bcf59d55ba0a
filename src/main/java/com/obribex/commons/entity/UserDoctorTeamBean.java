package com.obribex.commons.entity;

/**
 * checkStatus 0 means never pushed for review, which is also the int default.
 */
public class UserDoctorTeamBean {
    /** 医生团队ID */
    public String id;

    /** 姓名 */
    public String name;

    /** 头像URL */
    public String headUrl;

    /** 简介 */
    public String introduce;

    /** 团队服务审核状态 0:未推送审核 1:审核未通过 2:待审核 3:审核通过  */
    public int checkStatus;

    /** 是否开通哮喘服务 */
    public boolean asthmaService;
}
