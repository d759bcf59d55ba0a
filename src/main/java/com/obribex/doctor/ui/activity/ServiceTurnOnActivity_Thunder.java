/*
 * Supplies the DoctorApi field of a ServiceTurnOnActivity: bind installs a DoctorApi_Rpc built on
 * the activity, and unbind detaches the activity from the RPC client before clearing the field.
 */
package com.obribex.doctor.ui.activity;

import com.obribex.doctor.api.DoctorApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class ServiceTurnOnActivity_Thunder<T extends ServiceTurnOnActivity> implements RpcBind<T> {

  @Override
  public void bind(T instance) {
    instance.mDoctorApi = new DoctorApi_Rpc(instance);
  }

  @Override
  public void unbind(T instance) {
    RpcClientImpl.unBind(instance);
    instance.mDoctorApi = null;
  }
}
