/*
 * Attaches the RPC client to MedicationCategoryActivity: bind gives it a new RpcMedicineApi_Rpc
 * tied to the activity, and unbind releases the activity through RpcClientImpl and then clears the
 * field.
 */
package com.obribex.doctor.ui.activity;

import com.obribex.commons.api.RpcMedicineApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class MedicationCategoryActivity_Thunder<T extends MedicationCategoryActivity> implements RpcBind<T> {
    @Override
    public void bind(T medicationCategoryActivity) {
        medicationCategoryActivity.mRpcMedicineApi = new RpcMedicineApi_Rpc(medicationCategoryActivity);
    }

    @Override
    public void unbind(T medicationCategoryActivity) {
        RpcClientImpl.unBind(medicationCategoryActivity);
        medicationCategoryActivity.mRpcMedicineApi = null;
    }
}
