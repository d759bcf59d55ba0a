/*
 * Serializable data holder for a doctor's service package: its price, discount, follow-up and
 * inquiry counts, period and class. It has only private fields with getters and setters, with no
 * validation or logic. Nothing links the fields to each other; for example, price and discount are
 * stored independently, and serviceClass and serviceClassId are set separately. Unset numeric
 * fields stay 0 and provideService stays false until a setter or deserializer assigns them.
 */
package com.obribex.doctor.ui.entity;

import java.io.Serializable;

/**
 * 医生服务包信息
 */
public class EBDoctorService implements Serializable{
    /**
     * Java serialization compares this value on deserialization. Keeping it fixed lets data
     * written before field changes still be read, while changing it makes older serialized
     * instances fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * This ID is held apart from servicePriceId, and neither setter checks or derives one from the
     * other.
     */
    private String doctorServicePriceId;
    private String servicePriceId;//服务包ID
    private float price;//售价
    private float discount;//折扣
    private int followupNum;//病情追踪次数
    private int inqueryNum;//会话数量
    /**
     * Under JavaBeans naming, the boolean getter uses the "is" prefix, so bean-based tools see
     * this as the property provideService.
     */
    private boolean provideService;//是否提供服务
    private int serviceClass;//服务包类型
    private String serviceClassId;//服务包类别ID
    private String servicePackageName;//服务包名称
    /**
     * An int in days, with no range check, so 0 or negative values are stored as given.
     */
    private int servicePeriod;//服务包时间/天

    public String getDoctorServicePriceId() {
        return doctorServicePriceId;
    }

    public void setDoctorServicePriceId(String doctorServicePriceId) {
        this.doctorServicePriceId = doctorServicePriceId;
    }

    public String getServicePriceId() {
        return servicePriceId;
    }

    public void setServicePriceId(String servicePriceId) {
        this.servicePriceId = servicePriceId;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public int getFollowupNum() {
        return followupNum;
    }

    public void setFollowupNum(int followupNum) {
        this.followupNum = followupNum;
    }

    public int getInqueryNum() {
        return inqueryNum;
    }

    public void setInqueryNum(int inqueryNum) {
        this.inqueryNum = inqueryNum;
    }

    public boolean isProvideService() {
        return provideService;
    }

    public void setProvideService(boolean provideService) {
        this.provideService = provideService;
    }

    public int getServiceClass() {
        return serviceClass;
    }

    public void setServiceClass(int serviceClass) {
        this.serviceClass = serviceClass;
    }

    public String getServiceClassId() {
        return serviceClassId;
    }

    public void setServiceClassId(String serviceClassId) {
        this.serviceClassId = serviceClassId;
    }

    public String getServicePackageName() {
        return servicePackageName;
    }

    public void setServicePackageName(String servicePackageName) {
        this.servicePackageName = servicePackageName;
    }

    public int getServicePeriod() {
        return servicePeriod;
    }

    public void setServicePeriod(int servicePeriod) {
        this.servicePeriod = servicePeriod;
    }
}
