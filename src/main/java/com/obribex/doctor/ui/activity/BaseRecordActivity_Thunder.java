/*
 * bind puts an AsthmaApi RPC client into the activity's api field. unbind first detaches the
 * activity from the RPC client and then nulls that field.
 */
package com.obribex.doctor.ui.activity;

import com.obribex.commons.api.AsthmaApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class BaseRecordActivity_Thunder<T extends BaseRecordActivity> implements RpcBind<T> {
    public void bind(final T source) {
        source.api = new AsthmaApi_Rpc(source);
    }

    public void unbind(T source) {
        RpcClientImpl.unBind(source);
        source.api = null;
    }
}
