/*
 * On bind, puts a RechargeApi_Rpc created for the activity into its mRechargeApi field; on unbind,
 * detaches the activity from RpcClientImpl and then clears that field.
 */
package com.obribex.doctor.ui.activity;

import com.obribex.commons.api.RechargeApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class ProfileChargeActivity_Thunder<T extends ProfileChargeActivity> implements RpcBind<T> {

  @Override
  public void bind(T target) {
    target.mRechargeApi = new RechargeApi_Rpc(target);
  }

  @Override
  public void unbind(T target) {
    RpcClientImpl.unBind(target);
    target.mRechargeApi = null;
  }
}
