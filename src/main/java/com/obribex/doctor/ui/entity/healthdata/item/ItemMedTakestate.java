/*
 * Plain data holder for one medicine-taking entry: medicine name, dose amount, unit, an integer
 * type, a take-time string and a plan id. Each field is read and written through its own getter
 * and setter, with no validation or conversion between them.
 */
package com.obribex.doctor.ui.entity.healthdata.item;

public class ItemMedTakestate {
    String medicineName;
    /**
     * Kept as float so non-whole amounts such as 0.5 can be stored; it reads 0 until set.
     */
    float medicineNum;
    String medicineUnit;
    /**
     * Primitive int that reads 0 until set; the meaning of each value is decided by the code that
     * reads it.
     */
    int type;
    String medicineTokenTime;
    String planId;

    public float getMedicineNum() {
        return medicineNum;
    }

    public void setMedicineNum(float medicineNum) {
        this.medicineNum = medicineNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public void setMedicineName(String medicineName) {
        this.medicineName = medicineName;
    }

    public String getMedicineTokenTime() {
        return medicineTokenTime;
    }

    public void setMedicineTokenTime(String medicineTokenTime) {
        this.medicineTokenTime = medicineTokenTime;
    }

    public String getMedicineUnit() {
        return medicineUnit;
    }

    public void setMedicineUnit(String medicineUnit) {
        this.medicineUnit = medicineUnit;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

}
