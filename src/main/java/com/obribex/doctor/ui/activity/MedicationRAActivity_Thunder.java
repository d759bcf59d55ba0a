/*
 * On bind, sets the activity's mMedicineApi to a MedicineApi_Rpc built for it. On unbind, releases
 * the activity's RPC client and clears the field.
 */
package com.obribex.doctor.ui.activity;

import com.obribex.commons.api.MedicineApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class MedicationRAActivity_Thunder<T extends MedicationRAActivity> implements RpcBind<T>{
  @Override
  public void bind(T object) {
      object.mMedicineApi = new MedicineApi_Rpc(object);
  }

  @Override
  public void unbind(T object) {
    RpcClientImpl.unBind(object);
    object.mMedicineApi = null;
  }
}
