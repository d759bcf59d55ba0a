/*
 * Binds a ChatService to RPC: bind sets mMessageApi to a MessageApi_Rpc for the target, and unbind
 * detaches the target from RpcClientImpl, then clears the field.
 */
package com.obribex.commons.module.video.service;

import com.obribex.commons.api.MessageApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class ChatService_Thunder<T extends ChatService> implements RpcBind<T> {
  
  @Override
  public void bind(final T target) {
    target.mMessageApi = new MessageApi_Rpc(target);
  }
  
  @Override
  public void unbind(final T target) {
    RpcClientImpl.unBind(target);
    target.mMessageApi = null;
  }
}
