/*
 * Groups an Android Context, a medicine category and a recovery plan stream form id so the three
 * can be handed on as one object; the constructor sets all three.
 */
package com.obribex.commons.entity;

import android.content.Context;

public class MedicineCallWrapper {
    public Context mContext;
    public MedicineCategoryBean mMedicineCategoryBean;
    public String mRecoveryPlanStreamFormId;

    public MedicineCallWrapper(Context context, MedicineCategoryBean medicineCategoryBean, String recoveryPlanStreamFormId) {
        this.mContext = context;
        this.mMedicineCategoryBean = medicineCategoryBean;
        this.mRecoveryPlanStreamFormId = recoveryPlanStreamFormId;
    }
}
