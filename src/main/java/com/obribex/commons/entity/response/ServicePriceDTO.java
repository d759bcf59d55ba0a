/*
 * Describes one doctor service package: ids, name, class, period and its unit, counts of inqueries
 * and follow-ups, price, discount, discounted price, price details and a check flag. Data fields
 * are package-private and reached through getters and setters, except descUrl, which is public and
 * has none. Instances order by discountPrice ascending, so sorting a list puts the cheapest
 * discounted package first.
 */
package com.obribex.commons.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 套餐相关的 DTO
 */
public class ServicePriceDTO implements Serializable,Comparable<ServicePriceDTO>{

    /**
     * A fixed value keeps serialized instances readable after compatible class changes;
     * getSerialversionuid exposes it.
     */
    private static final long serialVersionUID = -507234700280160922L;

    //医生服务商品 ID
    String doctorServicePriceId;//套餐ID


    //服务类别 ID
    String serviceClassId;   //服务定义ID


    //咨询次数
    int inqueryNum;   //图文咨询次数


    //服务类别
    int serviceClass;    //服务定义类别

    //服务名称
    String serviceName;   //服务定义名称

    //服务周期单位
    String servicePeriodUnit;    //服务周期单位

    //地址URL
    public String descUrl;//描述

    //价格
    double price;    //价格

    //复诊次数
    int followupNum;   //复诊次数

    //服务周期
    int servicePeriod;   //服务周期

    //服务描述
    String serviceDescription;   //服务定义描述

    //折扣
    double discount;   //折扣

    //服务价格明细
    List<DoctorServicePriceDetails> doctorServicePriceDetails;

    //优惠价格
    double discountPrice;

    /**
     * Selection flag that starts false; it is not transient, so it is serialized with the rest,
     * and compareTo ignores it.
     */
    private boolean isCheck=false;

     public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
    /**
     * Static, so the constant can be read without an instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }



    public String getServiceClassId() {
        return serviceClassId;
    }

    public void setServiceClassId(String serviceClassId) {
        this.serviceClassId = serviceClassId;
    }

    public String getDoctorServicePriceId() {
        return doctorServicePriceId;
    }

    public void setDoctorServicePriceId(String doctorServicePriceId) {
        this.doctorServicePriceId = doctorServicePriceId;
    }

    public int getServiceClass() {
        return serviceClass;
    }

    public void setServiceClass(int serviceClass) {
        this.serviceClass = serviceClass;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    /**
     * This value alone decides the order used by compareTo.
     */
    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public int getInqueryNum() {
        return inqueryNum;
    }

    public void setInqueryNum(int inqueryNum) {
        this.inqueryNum = inqueryNum;
    }

    public int getFollowupNum() {
        return followupNum;
    }

    public void setFollowupNum(int followupNum) {
        this.followupNum = followupNum;
    }

    public int getServicePeriod() {
        return servicePeriod;
    }

    public void setServicePeriod(int servicePeriod) {
        this.servicePeriod = servicePeriod;
    }

    public String getServiceDescription() {
        return serviceDescription;
    }

    public void setServiceDescription(String serviceDescription) {
        this.serviceDescription = serviceDescription;
    }

    public String getServicePeriodUnit() {
        return servicePeriodUnit;
    }

    public void setServicePeriodUnit(String servicePeriodUnit) {
        this.servicePeriodUnit = servicePeriodUnit;
    }

    /**
     * Returns the held list itself, so changes made through it change this object.
     */
    public List<DoctorServicePriceDetails> getDoctorServicePriceDetails() {
        return doctorServicePriceDetails;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show here.
     */
    public void setDoctorServicePriceDetails(List<DoctorServicePriceDetails> doctorServicePriceDetails) {
        this.doctorServicePriceDetails = doctorServicePriceDetails;
    }

    /**
     * Double.compare puts NaN above every number and -0.0 below 0.0. Example: 80.0 against 99.0
     * gives a negative result. Two packages with the same discountPrice compare as 0 even when
     * other fields differ, so a sorted set would keep only one of them.
     */
    @Override
    public int compareTo(ServicePriceDTO o) {
        return Double.compare(discountPrice, o.getDiscountPrice());
    }
}
