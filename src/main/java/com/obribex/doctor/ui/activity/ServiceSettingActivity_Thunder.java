/*
 * Supplies ServiceSettingActivity's doctorServiceApi field: bind assigns a new
 * DoctorServiceApi_Rpc built around the activity, and unbind first detaches the activity from
 * RpcClientImpl and then sets the field to null.
 */
package com.obribex.doctor.ui.activity;

import com.obribex.doctor.api.DoctorServiceApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class ServiceSettingActivity_Thunder<T extends ServiceSettingActivity>
    implements RpcBind<T> {

  @Override
  public void bind(T object) {
    object.doctorServiceApi = new DoctorServiceApi_Rpc(object);
  }

  @Override
  public void unbind(T object) {
    RpcClientImpl.unBind(object);
    object.doctorServiceApi = null;
  }
}
