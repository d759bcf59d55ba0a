/*
 * Attaches an RPC-backed doctor API to the activity's mDoctorApi field on bind; unbind detaches
 * the target from the RPC client, then clears that field.
 */
package com.obribex.doctor.ui.activity;

import com.obribex.doctor.api.DoctorApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class DiseaseManageActivity_Thunder<T extends DiseaseManageActivity> implements RpcBind<T> {
  @Override
  public void bind(T target) {
    target.mDoctorApi = new DoctorApi_Rpc(target);
  }

  @Override
  public void unbind(T target) {
    RpcClientImpl.unBind(target);
    target.mDoctorApi = null;
  }
}
