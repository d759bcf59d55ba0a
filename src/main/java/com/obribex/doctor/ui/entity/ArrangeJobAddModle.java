/*
 * Holds the editable values of one schedule entry: a scheduling id, an arrange flag, an outpatient
 * time, a count and a price. It is Serializable with a fixed serialVersionUID of 1, so Java
 * serialization can write it out whole.
 */
package com.obribex.doctor.ui.entity;

import java.io.Serializable;

public class ArrangeJobAddModle implements Serializable {
    private static final long serialVersionUID = 1L;
    String doctorSchedulingId;

    boolean isArrangeJob = false;

    public boolean isArrangeJob() {
        return isArrangeJob;
    }

    public void setArrangeJob(boolean arrangeJob) {
        isArrangeJob = arrangeJob;
    }

    public void setDoctorSchedulingId(String s) {
        doctorSchedulingId = s;
    }

    public String getDoctorSchedulingId() {
        return doctorSchedulingId;
    }

    int outpatientTime;
    int num;
    float price;

    public ArrangeJobAddModle() {
        super();
    }

    /**
     * The boxed getters autobox the primitive fields, so they never return null; a field that was
     * never set reads as 0 or 0.0.
     */
    public Integer getOutpatientTime() {
        return outpatientTime;
    }

    /**
     * The boxed setters unbox their argument, so passing null throws NullPointerException instead
     * of clearing the field.
     */
    public void setOutpatientTime(Integer outpatientTime) {
        this.outpatientTime = outpatientTime;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }
}
