/*
 * On bind, puts a RecommendApi_Rpc client into RecommendEditActivity's @RpcService field. On
 * unbind, it detaches the activity from RpcClientImpl and sets the field to null.
 */
package com.obribex.doctor.ui.activity.recommend;

import com.obribex.commons.api.recommend.RecommendApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class RecommendEditActivity_Thunder<T extends RecommendEditActivity> implements RpcBind<T> {
  @Override
  public void bind(T activity)
  {
    activity.mRecommendApi = new RecommendApi_Rpc(activity);
  }

  @Override
  public void unbind(T activity)
  {
    RpcClientImpl.unBind(activity);
    activity.mRecommendApi = null;
  }
}
