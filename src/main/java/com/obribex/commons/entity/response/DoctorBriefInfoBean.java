package com.obribex.commons.entity.response;

public class DoctorBriefInfoBean {

    public String clinicLevel;
    public String drLabel;
    public String headUrl;
    public String hospitalName;
    public String keyword;
    /**
     * name : 医生名字
     */

    public String name;
    /**
     * introduce : 医生介绍
     */

    public String introduce;
    /**
     * doctorId : 医生id
     */

    public String doctorId;
    /**
     * vcrUrl : 视频URL
     */

    public String vcrUrl;
    /**
     * attention : 是否关注了
     */

    public boolean attention;

    /**
     * Primitive flags, like attention above, default to false when the field is absent.
     */
    public boolean plusService; //医生是否开通了关爱服务
}
