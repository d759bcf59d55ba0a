/*
 * Saves a medicine plan: dose days, start time, stop days, frequency, end time, history, medicine
 * IDs and name, plus a list of medicines.
 */
package com.obribex.commons.entity.request;

import com.obribex.commons.entity.MedicineBean;

import java.io.Serializable;
import java.util.List;

public class MedicinePlanRequestBean  implements Serializable {
    public Integer tokenDayNum;
    public String recoveryPlanStreamFormId;
    // 服药开始时间
    public String planStartTime;
    public Integer stopDayNum;
    public Integer frequencyType;
    public String medicineEndTime;
    public String medicineHistory;
    public String medicineBaseInfoId;
    public String medicineInfoId;
    public String medicineName;
    public List<MedicineBean> medicineList;

    /**
     * A nested dose entry with a plan ID, amount, time and unit; the outer class's list holds
     * MedicineBean, not this type.
     */
    public static class MedicineListBean {
        public String planId;
        public Float medicineNum;
        public String medicineTokenTime;
        public String medicineUnit;
    }
}
