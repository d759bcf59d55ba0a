/*
 * bind gives the activity an AddressApi_Rpc tied to it; unbind detaches it from RpcClientImpl,
 * then clears mAddressApi so later calls find null.
 */
package com.obribex.commons.ui.activity.calendar;

import com.obribex.commons.api.AddressApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class SelectAddressActivity_Thunder<T extends SelectAddressActivity>
        implements RpcBind<T> {

  @Override
  public void bind(final T object) {
    object.mAddressApi = new AddressApi_Rpc(object);
  }

  @Override
  public void unbind(final T object) {
    RpcClientImpl.unBind(object);
    object.mAddressApi = null;
  }
}
