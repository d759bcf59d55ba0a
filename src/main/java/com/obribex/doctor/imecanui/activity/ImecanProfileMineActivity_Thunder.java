/*
 * Wires ImecanProfileMineActivity's messageApi field. bind creates a MessageApi_Rpc for the
 * activity, and unbind detaches the activity from the RPC client and then clears the field.
 */
package com.obribex.doctor.imecanui.activity;

import com.obribex.doctor.api.MessageApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class ImecanProfileMineActivity_Thunder<T extends ImecanProfileMineActivity> implements RpcBind<T> {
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
