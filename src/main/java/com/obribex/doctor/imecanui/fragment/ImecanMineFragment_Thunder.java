/*
 * Connects ImecanMineFragment to its RPC client: bind creates the MessageApi implementation for
 * the fragment, and unbind releases the fragment's RPC registration before clearing the field.
 */
package com.obribex.doctor.imecanui.fragment;

import com.obribex.doctor.api.MessageApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class ImecanMineFragment_Thunder<T extends ImecanMineFragment> implements RpcBind<T> {
  @Override
  public void bind(T target) {
    target.messageApi = new MessageApi_Rpc(target);
  }

  @Override
  public void unbind(T target) {
    RpcClientImpl.unBind(target);
    target.messageApi = null;
  }
}
