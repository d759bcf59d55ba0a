/*
 * Serializable argument bundle naming a medicine within a daily plan and recovery plan form, plus
 * a first-time flag and plan id.
 */
package com.obribex.commons.entity;

import java.io.Serializable;

public class MedicineArgBean implements Serializable{
    public boolean mIsFirst = false;
    public String mMedicineInfoId;
    public String mDailyPlanDataId;
    public String  mRecoveryPlanStreamFormId;
    public String planId;

    /**
     * Arguments come in the order form id, daily plan id, medicine id; planId stays null and
     * mIsFirst false.
     */
    public MedicineArgBean(String mRecoveryPlanStreamFormId, String mDailyPlanDataId, String mMedicineInfoId){
        this.mMedicineInfoId = mMedicineInfoId;
        this.mDailyPlanDataId = mDailyPlanDataId;
        this.mRecoveryPlanStreamFormId = mRecoveryPlanStreamFormId;
    }
}
