/*
 * Detail of one medication plan: ids and name, start and end times, history, frequency type, day
 * counts and a MedicineBean list.
 */
package com.obribex.commons.entity.response;

import com.obribex.commons.entity.MedicineBean;

import java.util.List;

public class MedicinePlanDetailResponseBean {
    public String medicineInfoId;
    public String medicineName;
    /**
     * Times are plain strings, so comparing or formatting them needs parsing first.
     */
    public String planStartTime;
    public String medicineEndTime;
    public String medicineHistory;

    /**
     * medicineName : 万托林溶液
     * planStartTime : 1970-01-16T00:00:00.000Z
     * medicineEndTime : 1970-01-22T00:00:00.000Z
     * medicineNum : 5.0
     * medicineInfoId : eaafe3af5f63441f8a1c04a68dad0734
     * medicineTokenTime : 居家前
     * medicineFrequency : 居家前5分钟
     * medicineUnit : 掌
     * tokenDayNum : 7
     * frequencyType : 1
     * planId : 7f4fd9cc1ee811e6807100163e003b4e
     * stopDayNum : 0
     * type : 2
     */

    public Integer frequencyType;
    /**
     * Day counts are boxed Integers, so absent values arrive as null rather than 0.
     */
    public Integer tokenDayNum;
    public Integer stopDayNum;
    public List<MedicineBean> medicineList;

    /**
     * Per-medicine shape nested here; the medicineList field holds MedicineBean, not this class.
     */
    public static class MedicineListBean {
        public String medicineName;
        public Float medicineNum;
        public String medicineUnit;
        public String medicineTokenTime;
        public String planId;
        public Integer type;
    }
}
