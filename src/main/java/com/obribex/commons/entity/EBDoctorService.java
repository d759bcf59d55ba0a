/*
 * Serializable description of a doctor's service package: follow-up and inquiry counts, package
 * name, period, class, price, discount and whether the service is offered. State sits in private
 * fields reached through getter and setter pairs, and the two price id strings are kept alongside
 * the package data.
 */
package com.obribex.commons.entity;

import java.io.Serializable;

public class EBDoctorService implements Serializable {
    /**
     * A fixed serialVersionUID lets serialized instances be read back after compatible changes to
     * the class.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private int followupNum;
    private int inqueryNum;
    private String servicePackageName;
    private int servicePeriod;
    /**
     * serviceClass is boxed and may be null; serviceClassId is a separate string identifier.
     */
    private Integer serviceClass;
    private String serviceClassId;
    /**
     * price is boxed and stays null until setPrice runs, so getPrice can return null and unboxing
     * it directly would throw NullPointerException.
     */
    private Float price;
    /**
     * discount is primitive, so it reads 0.0 until set.
     */
    private float discount;
    private boolean provideService;
    private String doctorServicePriceId;
    private String servicePriceId;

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

    public Float getPrice() {
        return price;
    }

    /**
     * Takes a primitive float, so this setter can never store null; the value is autoboxed into
     * price.
     */
    public void setPrice(float price) {
        this.price = price;
    }

    public float getDiscount(){
        return discount;
    }

    public void setDiscount(float discount){
        this.discount=discount;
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

    public Integer getServiceClass() {
        return serviceClass;
    }

    public void setServiceClass(Integer serviceClass) {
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
