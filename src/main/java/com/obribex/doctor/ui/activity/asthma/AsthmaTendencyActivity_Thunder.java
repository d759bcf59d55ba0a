/*
 * Gives AsthmaTendencyActivity its asthmaApi: bind creates an AsthmaApi_Rpc for the activity, and
 * unbind detaches the activity through RpcClientImpl before clearing the field.
 */
package com.obribex.doctor.ui.activity.asthma;

import com.obribex.commons.api.AsthmaApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class AsthmaTendencyActivity_Thunder<T extends AsthmaTendencyActivity> implements RpcBind<T> {
  @Override public void bind(T target) {
    target.asthmaApi = new AsthmaApi_Rpc(target);
  }

  @Override public void unbind(T target) {
    RpcClientImpl.unBind(target);
    target.asthmaApi = null;
  }
}
