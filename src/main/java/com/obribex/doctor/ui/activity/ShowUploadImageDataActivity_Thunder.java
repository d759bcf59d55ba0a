/*
 * Connects ShowUploadImageDataActivity to its media RPC client: bind creates a MediaApi_Rpc for
 * the activity, and unbind releases that client and clears the field.
 */
package com.obribex.doctor.ui.activity;

import com.obribex.doctor.api.MediaApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class ShowUploadImageDataActivity_Thunder<T extends ShowUploadImageDataActivity>
        implements RpcBind<T> {
  @Override public void bind(T target) {
    target.mMediaApi = new MediaApi_Rpc(target);
  }

  @Override public void unbind(T target) {
    // Releases the RPC client registration before the field is cleared.
    RpcClientImpl.unBind(target);
    target.mMediaApi = null;
  }
}
