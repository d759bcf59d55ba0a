/*
 * Describes one priced service package: identifiers, a class code, prices, included counts, a
 * period, a list of detail items and a selection flag. Sorting a list of these orders the packages
 * by discounted price, lowest first. Price, discount and discountPrice are set separately and
 * never recomputed from each other, so callers must keep them consistent. The fields are
 * package-private, so code in the same package can bypass the setters.
 */
package com.obribex.doctor.ui.entity;

import com.obribex.commons.entity.response.DoctorServicePriceDetails;

import java.io.Serializable;
import java.util.List;

/**
 * 服务价格DTO
 */
public class ServicePriceDTO implements Serializable, Comparable<ServicePriceDTO> {
    private static final long serialVersionUID = -507234700280160922L;

    /**
     * 服务分类id
     */
    String serviceClassId;
    /**
     * 哪一个服务的具体价格，砍价的时候需要传进去
     */
    String doctorServicePriceId;
    /**
     * 服务分类 1-咨询 2-复诊 4-小组
     */
    int serviceClass;

    /**
     * 服务名称
     */
    String serviceName;
    /**
     * 原价
     */
    double price;
    /**
     * 折扣
     */
    double discount;
    /**
     * 折扣价
     */
    double discountPrice;
    /**
     * 咨询条数
     */
    int inqueryNum;
    /**
     * 复诊数
     */
    int followupNum;
    /**
     * 有效期
     */
    int servicePeriod;
    /**
     * 服务说明，文字可以换行
     */
    String serviceDescription;
    /**
     * 有效期单位
     */
    String servicePeriodUnit;
    /**
     * 包含服务项目
     */
    List<DoctorServicePriceDetails> doctorServicePriceDetails;

    /**
     * Static accessor for the fixed serialization id; it does not depend on any instance.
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
     * Serializing this object also serializes the list, so the list implementation and its
     * elements must be serializable or writing fails with NotSerializableException.
     */
    public List<DoctorServicePriceDetails> getDoctorServicePriceDetails() {
        return doctorServicePriceDetails;
    }

    public void setDoctorServicePriceDetails(List<DoctorServicePriceDetails> doctorServicePriceDetails) {
        this.doctorServicePriceDetails = doctorServicePriceDetails;
    }



    /**
     * Double.compare gives a negative result for 30.0 against 50.0, so the 30.0 package sorts
     * first. NaN sorts after every number, and -0.0 before 0.0. Because equals is inherited from
     * Object, a sorted set keyed on these keeps only one of two packages with the same
     * discountPrice. A null argument throws NullPointerException.
     */
    @Override
    public int compareTo(ServicePriceDTO other) {
        // Sorts ascending by discountPrice only; price and discount are ignored. Ties return 0.
        return Double.compare(this.discountPrice, other.getDiscountPrice());
    }

    /**
     * Not transient, so the selection state travels with the object when it is serialized; it
     * starts false.
     */
    private boolean isCheck = false;//是否选中此服务包

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
