package com.obribex.doctor;

import com.obribex.commons.api.SystemDateApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class EBMainActivity_Thunder<T extends EBMainActivity>
    implements RpcBind<T> {
  @Override
  public void bind(T target) {
    target.systemDateApi = new SystemDateApi_Rpc(target);
  }

  @Override
  public void unbind(T target) {
    RpcClientImpl.unBind(target);
    target.systemDateApi = null;
  }
}
