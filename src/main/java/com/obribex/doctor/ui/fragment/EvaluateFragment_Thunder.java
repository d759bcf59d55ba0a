/*
 * Attaches an RPC client to the fragment's api field on bind; on unbind it releases the fragment's
 * client registration and clears that field.
 */
package com.obribex.doctor.ui.fragment;

import com.obribex.doctor.api.RecoveryApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class EvaluateFragment_Thunder<T extends EvaluateFragment> implements RpcBind<T> {
  @Override
  public void bind(final T target) {
    target.api = new RecoveryApi_Rpc(target);
  }

  @Override
  public void unbind(final T target) {
    RpcClientImpl.unBind(target);
    target.api = null;
  }
}
