/*
 * Links GroupChatServicePro to the RPC layer: bind installs a MessageApi_Rpc client tied to the
 * object, and unbind releases that object's RPC binding and clears the field.
 */
package com.obribex.commons.module.video.service;

import com.obribex.commons.api.MessageApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class GroupChatServicePro_Thunder<T extends GroupChatServicePro> implements RpcBind<T> {
    @Override
    public void bind(T obj) {
        obj.mMessageApi = new MessageApi_Rpc(obj);
    }

    @Override
    public void unbind(T obj) {
        RpcClientImpl.unBind(obj);
        obj.mMessageApi = null;
    }
}
