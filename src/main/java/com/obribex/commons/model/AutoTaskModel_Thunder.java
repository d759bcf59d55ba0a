/*
 * Binding glue for AutoTaskModel. bind creates an Rpc implementation for each of its four service
 * fields, passing the model as the client. unbind releases the client from RpcClientImpl and then
 * sets all four fields to null.
 */
package com.obribex.commons.model;

import com.obribex.commons.api.CodeEntryApi_Rpc;
import com.obribex.commons.api.DbDataApi_Rpc;
import com.obribex.commons.api.HealthRecordApi_Rpc;
import com.obribex.commons.api.RpcMedicineApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class AutoTaskModel_Thunder<T extends AutoTaskModel> implements RpcBind<T> {

    @Override
    public void bind(T client) {
        client.mDbDataApi = new DbDataApi_Rpc(client);
        client.mCodeEntryApi = new CodeEntryApi_Rpc(client);
        client.mRpcMedicineApi = new RpcMedicineApi_Rpc(client);
        client.mHealthRecordApi = new HealthRecordApi_Rpc(client);
    }

    @Override
    public void unbind(T client) {
        RpcClientImpl.unBind(client);
        client.mDbDataApi = null;
        client.mCodeEntryApi = null;
        client.mRpcMedicineApi = null;
        client.mHealthRecordApi = null;
    }
}
