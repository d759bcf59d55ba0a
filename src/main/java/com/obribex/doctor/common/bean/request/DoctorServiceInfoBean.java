/*
 * Plain holder for one doctor service price entry, with a toString that lists every field.
 */
package com.obribex.doctor.common.bean.request;

public class DoctorServiceInfoBean {
    public String id;
    /**
     * Boxed Double: the no-argument constructor leaves it null, while the full constructor
     * autoboxes its primitive double, so price is never null after that constructor.
     */
    public Double price;
    public boolean provideService;
    public int serviceClass;
    public String serviceClassId;
    public String servicePackageName;
    public String servicePriceId;

    public DoctorServiceInfoBean() {
    }

    public DoctorServiceInfoBean(String id, double price, boolean provideService, int serviceClass, String serviceClassId, String servicePackageName, String servicePriceId) {
        this.id = id;
        this.price = price;
        this.provideService = provideService;
        this.serviceClass = serviceClass;
        this.serviceClassId = serviceClassId;
        this.servicePackageName = servicePackageName;
        this.servicePriceId = servicePriceId;
    }

    /**
     * Quotes the string fields but not price, provideService or serviceClass; a null string field
     * prints as the word null inside quotes, for example id='null'.
     */
    @Override
    public String toString() {
        return "DoctorServiceInfoBean{" +
                "id='" + id + '\'' +
                ", price=" + price +
                ", provideService=" + provideService +
                ", serviceClass=" + serviceClass +
                ", serviceClassId='" + serviceClassId + '\'' +
                ", servicePackageName='" + servicePackageName + '\'' +
                ", servicePriceId='" + servicePriceId + '\'' +
                '}';
    }
}
