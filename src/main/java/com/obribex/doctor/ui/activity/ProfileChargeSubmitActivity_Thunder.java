/*
 * Binds an RPC-backed PaymentApi into ProfileChargeSubmitActivity's mPaymentApi field and releases
 * it on unbind.
 */
package com.obribex.doctor.ui.activity;

import com.obribex.commons.api.PaymentApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class ProfileChargeSubmitActivity_Thunder<T extends ProfileChargeSubmitActivity> implements RpcBind<T> {

  @Override
  public void bind(T target) {
    target.mPaymentApi = new PaymentApi_Rpc(target);
  }

  @Override
  public void unbind(T target) {
    // The client binding is released before the field is nulled.
    RpcClientImpl.unBind(target);
    target.mPaymentApi = null;
  }
}
