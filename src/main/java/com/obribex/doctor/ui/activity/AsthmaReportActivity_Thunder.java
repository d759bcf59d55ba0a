/*
 * Gives AsthmaReportActivity its RecoveryApi client on bind. On unbind it detaches the activity
 * from RpcClientImpl and clears the field.
 */
package com.obribex.doctor.ui.activity;

import com.obribex.doctor.api.RecoveryApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class AsthmaReportActivity_Thunder<T extends AsthmaReportActivity> implements RpcBind<T> {
  @Override
  public void bind(T target) {
    target.api = new RecoveryApi_Rpc(target);
  }

  @Override
  public void unbind(T target) {
    RpcClientImpl.unBind(target);
    target.api = null;
  }
}
