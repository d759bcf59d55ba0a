/*
 * Describes one half-day scheduling slot of a doctor, with counts, a price, a list of order
 * summaries and calendar fields (day of week, day of month, month, day of year, week number) that
 * callers fill through setters. Nothing here derives those calendar fields from
 * schedulingDateString, so callers must keep them consistent with it. The class is Comparable, so
 * sorting a list of slots orders them by dayofyear and then by the half-day flag. Because
 * compareTo reads only those two fields, dayofyear must be set before sorting; otherwise every
 * slot compares on the default 0.
 */
package com.obribex.doctor.ui.entity;

import java.util.List;

public class ArrangeJobPlusModle implements Comparable<ArrangeJobPlusModle> {

    private String appointmentOutpatientId;
    private String doctorId;
    private int num;
    private String schedulingDateString;
    private int purchasedQuantity;
    private int usedQuantity;
    private int price;
    //预约了的人
    private List<ArrangeJobPlusUserModle> orderSummaryInfos;

    /**
     * This defaults to true, so a slot whose half-day is never set counts as a morning slot and
     * sorts before an afternoon slot on the same day.
     */
    private boolean isAM = true;
    /**
     * These calendar fields start at 0 and keep whatever value a setter last stored.
     */
    private int dayofweek =0;
    private int dayofmonth =0;
    private int month=0;
    private int dayofyear=0;
    private int weekNo;

    public int getWeekNo() {
        return weekNo;
    }

    public void setWeekNo(int weekNo) {
        this.weekNo = weekNo;
    }

    public int getDayofyear() {
        return dayofyear;
    }

    public void setDayofyear(int dayofyear) {
        this.dayofyear = dayofyear;
    }

    public int getDayofmonth() {
        return dayofmonth;
    }

    public void setDayofmonth(int dayofmonth) {
        this.dayofmonth = dayofmonth;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDayofweek() {
        return dayofweek;
    }

    public void setDayofweek(int dayofweek) {
        this.dayofweek = dayofweek;
    }

    public boolean isAM() {
        return isAM;
    }

    public void setAM(boolean AM) {
        isAM = AM;
    }

    public String getAppointmentOutpatientId() {
        return appointmentOutpatientId;
    }

    public void setAppointmentOutpatientId(String appointmentOutpatientId) {
        this.appointmentOutpatientId = appointmentOutpatientId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getSchedulingDateString() {
        return schedulingDateString;
    }

    public void setSchedulingDateString(String schedulingDateString) {
        this.schedulingDateString = schedulingDateString;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getPurchasedQuantity() {
        return purchasedQuantity;
    }

    public void setPurchasedQuantity(int purchasedQuantity) {
        this.purchasedQuantity = purchasedQuantity;
    }

    public int getUsedQuantity() {
        return usedQuantity;
    }

    public void setUsedQuantity(int usedQuantity) {
        this.usedQuantity = usedQuantity;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * This returns the stored list as is, so it is null when no list was ever set.
     */
    public List<ArrangeJobPlusUserModle> getOrderSummaryInfos() {
        return orderSummaryInfos;
    }

    public void setOrderSummaryInfos(List<ArrangeJobPlusUserModle> orderSummaryInfos) {
        this.orderSummaryInfos = orderSummaryInfos;
    }

    /**
     * Ordering uses the dayofyear difference, then puts morning before afternoon on equal days. It
     * returns 1 when this slot is later, -1 when it is earlier and 0 when both match. For example,
     * 40 vs 35 gives 1, 35 vs 40 gives -1, and 40 vs 40 gives 0 for the same half of the day.
     */
    @Override
    public int compareTo(ArrangeJobPlusModle another) {
        // Only dayofyear and the morning flag enter here. No year value is read, and the month fields are not used
        // either.
        int dayofyear = getDayofyear()-another.getDayofyear();
        // Only the sign of the difference is returned: 200 - 3 = 197 gives 1, and 3 - 200 gives
        // -1.
        if (dayofyear != 0) {
            return dayofyear > 0 ? 1 : -1;
        }
        if (isAM == another.isAM()) {
            return 0;
        }
        // This is reached only when the days match and the flags differ. An AM slot compared with
        // a PM slot on day 40 gives -1, and the PM slot compared with the AM slot gives 1.
        return isAM ? -1 : 1;
    }
}
