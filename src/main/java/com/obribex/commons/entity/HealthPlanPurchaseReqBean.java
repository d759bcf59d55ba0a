/*
 * Serializable request to buy a health plan, carrying type, source, doctor, policy and recovery
 * details and doctor type, plus care-worker fields for plan define type and card serial number.
 */
package com.obribex.commons.entity;

import com.obribex.commons.entity.response.HealthPolicyResponseBean;
import com.obribex.commons.entity.response.RecoveryDetailResponseBean;

import java.io.Serializable;

public class HealthPlanPurchaseReqBean implements Serializable {
    /**
     * Source codes for the doctor, card and health entry points: 100, 101 and 102.
     */
    public static final int SOURCE_FROM_DOCTOR = 100;
    public static final int SOURCE_FROM_CARD = 101;
    public static final int SOURCE_FROM_HEALTH = 102;

    public Integer mType;
    public Integer mSource;
    public DoctorRefactorBean mDoctorDTO;
    public HealthPolicyResponseBean mHealthPolicyResponseBean;
    public RecoveryDetailResponseBean mRecoveryDetailResponseBean;
    public Integer mDrType;
    /**
     * mIsDoing is a boxed Boolean that starts at false rather than null.
     */
    public Boolean mIsDoing = false;
    //  护工部分
    public Integer planDefineType = null;
    public String cardSerialNumber  = null;
}
