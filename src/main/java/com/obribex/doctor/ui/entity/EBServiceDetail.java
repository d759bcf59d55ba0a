/*
 * Describes one priced service: a name, description, class, purchase flag, period and unit, a
 * price with discount fields, an id, and a list of EBServicePriceDetail entries. Every member is a
 * plain getter or setter, so no method computes a price, applies the discount or relates
 * servicePeriod to servicePeriodUnit. Callers must do that themselves.
 */
package com.obribex.doctor.ui.entity;

import java.util.List;

public class EBServiceDetail {
    /**
     * discount and discountPrice are Strings while price is an int, so comparing or combining them
     * means parsing the Strings first.
     */
    private String discount;
    private String discountPrice;
    /**
     * The setter keeps the caller's list itself, not a copy, and the field is null until set.
     */
    private List<EBServicePriceDetail> doctorServicePriceDetails;
    private String doctorServicePriceId;
    /**
     * An int rather than a boolean, defaulting to 0 until set; nothing here checks which values
     * are used.
     */
    private int permitPurchase;
    private int price;
    private int serviceClass;
    private String serviceDescription;
    private String serviceName;
    /**
     * servicePeriod and servicePeriodUnit are stored and set independently, so changing one never
     * updates the other.
     */
    private int servicePeriod;
    private String servicePeriodUnit;

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public List<EBServicePriceDetail> getDoctorServicePriceDetails() {
        return doctorServicePriceDetails;
    }

    public void setDoctorServicePriceDetails(List<EBServicePriceDetail> doctorServicePriceDetails) {
        this.doctorServicePriceDetails = doctorServicePriceDetails;
    }

    public String getDoctorServicePriceId() {
        return doctorServicePriceId;
    }

    public void setDoctorServicePriceId(String doctorServicePriceId) {
        this.doctorServicePriceId = doctorServicePriceId;
    }

    public int getPermitPurchase() {
        return permitPurchase;
    }

    public void setPermitPurchase(int permitPurchase) {
        this.permitPurchase = permitPurchase;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getServiceClass() {
        return serviceClass;
    }

    public void setServiceClass(int serviceClass) {
        this.serviceClass = serviceClass;
    }

    public String getServiceDescription() {
        return serviceDescription;
    }

    public void setServiceDescription(String serviceDescription) {
        this.serviceDescription = serviceDescription;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public int getServicePeriod() {
        return servicePeriod;
    }

    public void setServicePeriod(int servicePeriod) {
        this.servicePeriod = servicePeriod;
    }

    public String getServicePeriodUnit() {
        return servicePeriodUnit;
    }

    public void setServicePeriodUnit(String servicePeriodUnit) {
        this.servicePeriodUnit = servicePeriodUnit;
    }
}
