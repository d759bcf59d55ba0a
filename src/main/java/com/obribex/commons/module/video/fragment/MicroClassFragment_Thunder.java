/*
 * Injects the RPC client into MicroClassFragment's package-private mKnowApi field on bind. On
 * unbind it detaches the fragment from RpcClientImpl and clears the field, so no banner request
 * may run afterwards.
 */
package com.obribex.commons.module.video.fragment;

import com.obribex.commons.api.KnowApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class MicroClassFragment_Thunder<T extends MicroClassFragment> implements RpcBind<T> {
  @Override
  public void bind(final T object) {
    object.mKnowApi = new KnowApi_Rpc(object);
  }

  @Override
  public void unbind(final T object) {
    RpcClientImpl.unBind(object);
    object.mKnowApi = null;
  }
}
