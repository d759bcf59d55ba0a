/*
 * Binds PromotionFragment's @RpcService field. bind assigns a new RpcKnowApi_Rpc built on the
 * fragment, and unbind releases the target's RPC registration and then clears the field.
 */
package com.obribex.commons.module.video.fragment;

import com.obribex.commons.api.rpc.RpcKnowApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class PromotionFragment_Thunder<T extends PromotionFragment> implements RpcBind<T> {
  @Override
  public void bind(T target) {
    target.mRpcKnowApi = new RpcKnowApi_Rpc(target);
  }

  @Override
  public void unbind(T target) {
    RpcClientImpl.unBind(target);
    target.mRpcKnowApi = null;
  }
}
