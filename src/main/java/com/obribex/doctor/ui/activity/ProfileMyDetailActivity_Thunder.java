/*
 * Supplies ProfileMyDetailActivity's mDoctorApi: bind creates a DoctorApi_Rpc for the activity,
 * and unbind releases the activity through RpcClientImpl before clearing the field.
 */
package com.obribex.doctor.ui.activity;

import com.obribex.doctor.api.DoctorApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class ProfileMyDetailActivity_Thunder<T extends ProfileMyDetailActivity> implements RpcBind<T> {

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
