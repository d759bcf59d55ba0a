/*
 * Display and price data for one open group service: icon, package name, period, detail URL and
 * service class, plus a float unit price and a nullable Double original price.
 */
package com.obribex.doctor.ui.entity.doctorservice;

public class DoctorOpenServiceForDoctorVO {

    /**
     * 组服务小图标
     */
    public String serviceIconUrl;

    /**
     * 师朋友圈优惠金额
     */
    public Double friendsCircleDiscount;

    /**
     * 组服务套餐名
     */
    public String servicePackageName;

    /**
     * 组服务周期
     */
    public String servicePeriod;

    /**
     * 组服务单价
     */
    public float price;
    /**
     * 原始价格
     */
    public Double originalPrice;
    /**
     * 组服务详情Url，仅在组服务中使用（用于查看服务详情）
     */
    public String serviceDescUrl;

    public int serviceCategoryGroupType;

    /**
     * 组服务类别（1：签约服务；4：运营服务）
     */
    public int serviceClass;

}
