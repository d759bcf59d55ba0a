/*
 * On bind, puts a DoctorTeamApi_Rpc client in the activity's doctorTeamApi field; unbind releases
 * the activity's RPC bindings first, then clears that field.
 */
package com.obribex.doctor.module.team.activity;

import com.obribex.doctor.api.DoctorTeamApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class CreateTeamActivity_Thunder<T extends CreateTeamActivity> implements RpcBind<T> {
  @Override
  public void bind(T activity) {
    activity.doctorTeamApi = new DoctorTeamApi_Rpc(activity);
  }

  @Override
  public void unbind(T activity) {
    RpcClientImpl.unBind(activity);
    activity.doctorTeamApi = null;
  }
}
