/*
 * One outpatient appointment with the patient's profile, report flags, and asthma and immunity
 * detail objects.
 */
package com.obribex.commons.entity;

import java.util.List;

public class OutpatientInfo {
    //身高
    public float height;

    //预约时间
    public String appointmentDate;

    //预约结束时间
    public String endAppointmentDate;

    //周几
    public String week;

    //预约地点
    public String appointmentAddress;

    //头像url
    public String headUrl;

    //真实姓名
    public String realName;

    //年龄
    public int age;

    //体重
    public float weight;

    //用户id
    public String userId;

    //是否有报告
    public boolean hasReport;

    public List<Integer> reportTypes;

    public boolean isLateNow;

    //是否能完成预约
    public boolean canFinish;

    //性别
    public String sex;

    /**
     * Object fields default to null, while height, age, weight and the boolean flags default to
     * zero or false.
     */
    public UserAsthmaInfoVO userAsthmaInfo;

    public UserImmunityInfoVO userImmunityInfo;
}
