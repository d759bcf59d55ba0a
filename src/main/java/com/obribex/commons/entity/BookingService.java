/*
 * Serializable bookable service slot. It extends ExBookingService with paid and unpaid counts, a
 * time range, an address, an id and a quota, and adds fixed red and grey colour values.
 */
package com.obribex.commons.entity;

import android.graphics.Color;

import java.io.Serializable;

public class BookingService extends ExBookingService implements Serializable {
    public int paidCount;
    public int unpaidCount;
    public String timePeriodFrom;   //预约开始时间（格式“yyyy-MM-dd HH:mm”
    public String timePeriodTo; //预约结束时间（格式“yyyy-MM-dd HH:mm”）
    public String completeAddress;  //服务地址
    public String id;//用于更新服务时候传入的参数
    public int quota; //最大医学生服务人数

    /**
     * The colour string is parsed again on every call.
     */
    public int getDeleteColor() {
        return Color.parseColor("#FF6060");
    }

    public int getNormalColor() {
        return Color.parseColor("#B6B6B6");
    }

}
