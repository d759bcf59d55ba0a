/*
 * Connects AsthmaManagerServiceActivity to its RPC clients: bind assigns DoctorApi and
 * DoctorTeamApi implementations built on the activity. unbind detaches the activity from
 * RpcClientImpl and leaves both fields null.
 */
package com.obribex.doctor.ui.activity;

import com.obribex.doctor.api.DoctorApi_Rpc;
import com.obribex.doctor.api.DoctorTeamApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class AsthmaManagerServiceActivity_Thunder<T extends AsthmaManagerServiceActivity> implements RpcBind<T> {
  @Override
  public void bind(T target) {
    target.mDoctorApi = new DoctorApi_Rpc(target);
    target.mDoctorTeamApi = new DoctorTeamApi_Rpc(target);
  }

  @Override
  public void unbind(T target) {
    RpcClientImpl.unBind(target);
    target.mDoctorApi = null;
    target.mDoctorTeamApi = null;
  }
}
