/*
 * Request changing clinic settings: the time, a count, a price that may be null, and whether the
 * service is offered.
 */
package com.obribex.doctor.common.bean.request;

public class ModifyClinicRequest {
    public String freeClinicTime;
    public int num;
    public Double price;
    public boolean provideService;

    public ModifyClinicRequest(String freeClinicTime, int num, Double price, boolean provideService) {
        this.freeClinicTime = freeClinicTime;
        this.num = num;
        this.price = price;
        this.provideService = provideService;
    }
}
