/*
 * When bound, the host's mHealthSelfTestApi gets a HealthSelfTestApi_Rpc built on the host. When
 * unbound, RpcClientImpl.unBind runs for the host and then the field is cleared.
 */
package com.obribex.doctor.ui.activity;

import com.obribex.commons.api.HealthSelfTestApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class HTML5WebViewVideoActivity_Thunder<T extends HTML5WebViewVideoActivity> implements RpcBind<T> {
    @Override
    public void bind(final T host) {
        host.mHealthSelfTestApi = new HealthSelfTestApi_Rpc(host);
    }

    @Override
    public void unbind(final T host) {
        RpcClientImpl.unBind(host);
        host.mHealthSelfTestApi = null;
    }
}
