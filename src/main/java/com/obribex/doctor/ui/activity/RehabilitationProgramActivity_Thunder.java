/*
 * Binds the activity's outpatientApi to a new OutpatientApi_Rpc built on the activity, and unbind
 * releases the activity from RpcClientImpl before clearing the field.
 */
package com.obribex.doctor.ui.activity;

import com.obribex.doctor.api.OutpatientApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class RehabilitationProgramActivity_Thunder<T extends RehabilitationProgramActivity> implements RpcBind<T> {
  @Override  public void bind(T activity) {
      activity.outpatientApi = new OutpatientApi_Rpc(activity);
    }

  @Override  public void unbind(T activity) {
    RpcClientImpl.unBind(activity);
    activity.outpatientApi = null;
  }
}
