/*
 * Binds RPC API objects to a DoctorNewDetailsActivity host. bind gives it new DoctorApi_Rpc and
 * AttentionApi_Rpc instances, and unbind detaches the host from RpcClientImpl and clears both
 * fields.
 */
package com.obribex.doctor.ui.activity;

import com.obribex.commons.api.DoctorApi_Rpc;
import com.obribex.doctor.api.AttentionApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class DoctorNewDetailsActivity_Thunder<T extends DoctorNewDetailsActivity> implements RpcBind<T> {

  public DoctorNewDetailsActivity_Thunder(){

  }

  @Override
  public void bind(final T host) {
    host.mDoctorApi = new DoctorApi_Rpc(host);
    host.mAttentionApi = new AttentionApi_Rpc(host);
  }

  @Override
  public void unbind(final T host) {
    RpcClientImpl.unBind(host);
    host.mDoctorApi = null;
    host.mAttentionApi = null;
  }
}
