/*
 * bind gives the fragment a DoctorTeamApi_Rpc built around it; unbind first calls
 * RpcClientImpl.unBind on the fragment and then clears mDoctorTeamApi, so the field is set only
 * from bind until unbind.
 */
package com.obribex.doctor.ui.fragment.team;

import com.obribex.doctor.api.DoctorTeamApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class TeamEditFragment_Thunder<T extends com.obribex.doctor.ui.fragment.team.TeamEditFragment> implements thunder.RpcBind<T> {
  @Override
  public void bind(final T objectTarget) {
    objectTarget.mDoctorTeamApi = new com.obribex.doctor.api.DoctorTeamApi_Rpc(objectTarget);
  }

  @Override
  public void unbind(final T objectTarget) {
    thunder.network.impl.RpcClientImpl.unBind(objectTarget);
    objectTarget.mDoctorTeamApi = null;
  }
}
