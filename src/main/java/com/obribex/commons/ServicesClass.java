package com.obribex.commons;

/**
 * 服务分类类型
 */
public class ServicesClass {

    //服务包大类型
    /**
     * 文字
     */
    public static final int TEAM_INQUIRY_TYPE = 0;                // 文字类服务
    /**
     * 预约
     */
    public static final int TEAM_BOOKING_TYPE = 11;                // 预约服务
    /**
     * 电话
     */
    public static final int CALL_SERVICE_CLASS_TYPE = 25;                // 电话服务
    /**
     * 参谋
     */
    public static final int TEAM_RECOVERY_TYPE = 14;                // 参谋服务

    /**
     * 一对一
     */
    public static final int SERVICE_CLASS_FRIEND = 22;        //一对一服务的的小类
    /**
     * 推荐医生预约
     */
    public static final int RecommendDoctorAppoint = 23;
    /**
     * 推荐医生
     */
    public static final int RecommendDoctor = 24;
}
