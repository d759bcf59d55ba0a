/*
 * Describes one service a doctor offers: its class, price, discount and period, display texts and
 * URLs, an open status and an optional minimum price. It implements Serializable, so it can be
 * written with Java serialization, for example into an Intent extra.
 */
package com.obribex.doctor.common.bean.response;

import java.io.Serializable;

public class DoctorScheduleBean implements Serializable{
    public int serviceClass;
    public double price;
    public String servicePackageName;
    public boolean provideService;
    public String serviceClassId;
    public int servicePeriod;
    public String servicePriceId;
    public double discount;
    public float discountPrice;
    public String id;
    public String serviceFlowUrl;
    public String serviceTermUrl;
    public String serviceIntroduce;
    public String serviceDescUrl;
    public String serviceDescription;
    public int serviceOpenStatus;
    public int doctorTeamServiceClass;
    /**
     * Boxed, unlike the other prices, so an absent minimum stays null. Unboxing it to a double
     * while null throws NullPointerException.
     */
    public Double allowMinPrice;


    @Override
    public String toString() {
        // Prints only the first eight fields and leaves out id, the URLs, the descriptions, the
        // status fields and the minimum price.
        return "DoctorScheduleBean{" +
                "serviceClass=" + serviceClass +
                ", price=" + price +
                ", servicePackageName='" + servicePackageName + '\'' +
                ", provideService=" + provideService +
                ", serviceClassId='" + serviceClassId + '\'' +
                ", servicePeriod=" + servicePeriod +
                ", servicePriceId='" + servicePriceId + '\'' +
                ", discount=" + discount +
                '}';
    }
}
