/*
 * Connects SystemMessagesActivity to its message RPC client: bind creates a MessageApi_Rpc for the
 * activity, and unbind releases that client and clears the field.
 */
package com.obribex.doctor.ui.activity;

import com.obribex.doctor.api.MessageApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class SystemMessagesActivity_Thunder<T extends SystemMessagesActivity>
        implements RpcBind<T> {
  @Override public void bind(T target) {
    target.mMessageApi = new MessageApi_Rpc(target);
  }

  @Override public void unbind(T target) {
    // The client registration is released before the field is set to null.
    RpcClientImpl.unBind(target);
    target.mMessageApi = null;
  }
}
