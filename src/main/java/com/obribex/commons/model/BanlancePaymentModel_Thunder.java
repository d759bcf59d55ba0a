/*
 * Binding glue for BanlancePaymentModel. bind gives mPaymentApi an Rpc implementation tied to the
 * model, and unbind releases the model from RpcClientImpl and then clears the field.
 */
package com.obribex.commons.model;

import com.obribex.commons.api.PaymentApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class BanlancePaymentModel_Thunder<T extends BanlancePaymentModel> implements RpcBind<T> {

    @Override
    public void bind(T client) {
        client.mPaymentApi = new PaymentApi_Rpc(client);
    }

    @Override
    public void unbind(T client) {
        RpcClientImpl.unBind(client);
        client.mPaymentApi = null;
    }
}
