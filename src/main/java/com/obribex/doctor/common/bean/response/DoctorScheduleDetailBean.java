/*
 * Holds the detailed price entry for one doctor service, with its package name, purchase
 * permission, member level and a list of included sub-services. Every numeric and boolean field is
 * boxed, so each can be null when absent, and unboxing a null one throws NullPointerException.
 */
package com.obribex.doctor.common.bean.response;

import java.util.List;

public class DoctorScheduleDetailBean {


    public String doctorServicePriceId;
    public Integer serviceClass;
    public String serviceName;
    public Double price;
    public Double discount;
    public Double discountPrice;
    public Integer servicePeriod;
    public String servicePeriodUnit;
    public Integer permitPurchase;
    public Integer memLevel;
    public List<DoctorServicePriceDetailsBean> doctorServicePriceDetails;
    public String servicePackageName;
    public Boolean provideService;
    public String serviceClassId;
    public String serviceDescription;

    @Override
    public String toString() {
        // Leaves out servicePackageName, provideService and serviceClassId. The nested list prints
        // its elements in default Object form because DoctorServicePriceDetailsBean has no
        // toString.
        return "DoctorScheduleDetailBean{" +
                "doctorServicePriceId='" + doctorServicePriceId + '\'' +
                ", serviceClass=" + serviceClass +
                ", serviceName='" + serviceName + '\'' +
                ", price=" + price +
                ", discount=" + discount +
                ", discountPrice=" + discountPrice +
                ", servicePeriod=" + servicePeriod +
                ", servicePeriodUnit='" + servicePeriodUnit + '\'' +
                ", serviceDescription='" + serviceDescription + '\'' +
                ", permitPurchase=" + permitPurchase +
                ", memLevel=" + memLevel +
                ", doctorServicePriceDetails=" + doctorServicePriceDetails +
                '}';
    }

    /**
     * One sub-service inside a price entry, with its count in serviceNum.
     */
    public static class DoctorServicePriceDetailsBean {
        public Integer id;
        public String serviceName;
        public Integer serviceNum;
        public Integer serviceType;
    }
}
