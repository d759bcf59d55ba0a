/*
 * Binds the fragment's two RpcService fields to VideoApi_Rpc and GroupChatApi_Rpc instances built
 * with the target, and on unbind detaches the target from RpcClientImpl and clears both fields.
 */
package com.obribex.commons.module.video.fragment;

import com.obribex.commons.api.GroupChatApi_Rpc;
import com.obribex.commons.api.VideoApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

/** @noinspection ALL*/
public final class MicroClassRoomFragment_Thunder<T extends MicroClassRoomFragment> implements RpcBind<T> {
  @Override
  public void bind(T target) {
    target.mVideoApi = new VideoApi_Rpc(target);
    target.mGroupChatApi = new GroupChatApi_Rpc(target);
  }

  @Override
  public void unbind(T target) {
    RpcClientImpl.unBind(target);
    target.mVideoApi = null;
    target.mGroupChatApi = null;
  }
}
