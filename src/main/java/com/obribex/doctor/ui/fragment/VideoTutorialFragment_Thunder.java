/*
 * Assigns an AdvertorialApi_Rpc built for the target on bind; unbind detaches the target from
 * RpcClientImpl, then clears the field.
 */
package com.obribex.doctor.ui.fragment;

import com.obribex.commons.api.AdvertorialApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class VideoTutorialFragment_Thunder<T extends VideoTutorialFragment> implements RpcBind<T> {

    @Override
    public void bind(T target) {
        target.mAdvertorialApi = new AdvertorialApi_Rpc(target);
    }

    @Override
    public void unbind(T target) {
        RpcClientImpl.unBind(target);
        target.mAdvertorialApi = null;
    }
}
