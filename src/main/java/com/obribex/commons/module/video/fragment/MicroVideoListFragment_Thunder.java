/*
 * Binds the fragment's @RpcService field. bind gives mVideoApi a new VideoApi_Rpc built on the
 * fragment, and unbind releases the target's RPC registration before setting the field to null.
 */
package com.obribex.commons.module.video.fragment;

import com.obribex.commons.api.VideoApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class MicroVideoListFragment_Thunder<T extends MicroVideoListFragment> implements RpcBind<T> {
  @Override
  public void bind(T target) {
    target.mVideoApi = new VideoApi_Rpc(target);
  }

  @Override
  public void unbind(T target) {
    RpcClientImpl.unBind(target);
    target.mVideoApi = null;
  }
}
