/*
 * Binds and releases the activity's doctorServiceApi: bind gives it a DoctorServiceApi_Rpc built
 * on the activity, and unbind detaches the RPC client from the activity before nulling the field.
 */
package com.obribex.doctor.module.service.activity;

import com.obribex.doctor.api.DoctorServiceApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

// Generated code.  Do not modify!
public final class ServiceTurnOnActivity_Thunder<T extends ServiceTurnOnActivity> implements RpcBind<T> {

  @Override
  public void bind(T target) {
    target.doctorServiceApi = new DoctorServiceApi_Rpc(target);
  }

  @Override
  public void unbind(T target) {
    RpcClientImpl.unBind(target);
    target.doctorServiceApi = null;
  }
}
