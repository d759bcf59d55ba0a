/*
 * Sets mSearchApi to a SearchApi_Rpc built around the activity on bind; on unbind it calls
 * RpcClientImpl.unBind on the activity and clears the field.
 */
package com.obribex.doctor.ui.activity;

import com.obribex.commons.api.SearchApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class SelectCityActivity1_Thunder<T extends SelectCityActivity1>
        implements RpcBind<T> {
    @Override
    public void bind(T target) {
        target.mSearchApi = new SearchApi_Rpc(target);
    }

    @Override
    public void unbind(T target) {
        RpcClientImpl.unBind(target);
        target.mSearchApi = null;
    }
}
