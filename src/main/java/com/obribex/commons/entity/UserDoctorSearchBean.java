package com.obribex.commons.entity;

import java.util.List;

/**
 * Read selectedServicePrice together with selectedServicePriceUnit. The int alone does not say
 * which unit it counts in.
 */
public class UserDoctorSearchBean {
    /** 医生ID */
    public String id;

    /** 姓名 */
    public String name;

    /** 头像URL */
    public String headUrl;

    /** 简介 */
    public String introduce;

    /** 服务关系类型 1-在线服务关系 2-线下服务关系 */
    public int relationType;

    /**
     * 提供服务
     * t002-秒回
     * t003-报告解读
     * t004-在线答疑
     * t007-托管库存药建议/不能超过x..
     * t008-托管库存药限制/不能配置x..
     */
    public List<String> provideServices;

    /**
     * 服务包名称
     */
    public String servicePackageName;

    /**
     * 所选定的服务包的价格
     */
    public int selectedServicePrice;

    /**
     * 所选中的服务包的价格单位，如金币，元等
     */
    public String selectedServicePriceUnit;

    /**
     * 剩余托管次数
     */
    public int residueTimes;
}
