/*
 * Holds the doctor's free clinic setting: whether it is offered, its price as text, a count, and
 * the clinic time as text.
 */
package com.obribex.doctor.ui.entity;

/**
 * The doctor's free clinic setting.
 */
public class FreeClinicSettingVO {
    /**
     * A primitive boolean that starts false, so a new setting reads as not offered until it is
     * set.
     */
    private boolean provideService;
    private String price;
    /**
     * An int that starts at 0; nothing limits its range.
     */
    private int num;
    private String freeClinicTime;

    public boolean isProvideService() {
        return provideService;
    }

    public void setProvideService(boolean provideService) {
        this.provideService = provideService;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getFreeClinicTime() {
        return freeClinicTime;
    }

    public void setFreeClinicTime(String freeClinicTime) {
        this.freeClinicTime = freeClinicTime;
    }
}
