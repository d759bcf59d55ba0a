/*
 * Holds three free-text parts of a patient's history: allergies, past illnesses and past
 * operations.
 */
package com.obribex.doctor.ui.entity;

/**
 * A patient's allergies, past illnesses and past operations.
 */
public class MassHealthRecordAllergicHistoryModle {
    /**
     * Each of the three is a separate string that may stay null; setting one leaves the other two
     * unchanged.
     */
    private String allergicHistory;
    private String pastMedicalHistory;
    private String pastSurgical;

    public String getAllergicHistory() {
        return allergicHistory;
    }

    public void setAllergicHistory(String allergicHistory) {
        this.allergicHistory = allergicHistory;
    }

    public String getPastMedicalHistory() {
        return pastMedicalHistory;
    }

    public void setPastMedicalHistory(String pastMedicalHistory) {
        this.pastMedicalHistory = pastMedicalHistory;
    }

    public String getPastSurgical() {
        return pastSurgical;
    }

    public void setPastSurgical(String pastSurgical) {
        this.pastSurgical = pastSurgical;
    }
}
