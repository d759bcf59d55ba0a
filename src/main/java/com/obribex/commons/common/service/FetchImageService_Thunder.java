/*
 * Generated binding for FetchImageService. bind sets its SplashApi field to a SplashApi_Rpc tied
 * to the object, and unbind detaches the object from the RPC client before clearing the field.
 */
package com.obribex.commons.common.service;

import com.obribex.commons.api.SplashApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class FetchImageService_Thunder<T extends FetchImageService> implements RpcBind<T> {

    @Override
    public void bind(T object) {
        object.mSplashApi = new SplashApi_Rpc(object);
    }

    @Override
    public void unbind(T object) {
        RpcClientImpl.unBind(object);
        object.mSplashApi = null;
    }
}
