/*
 * Supplies and releases the RPC client for RecommendSuccessActivity: bind creates a
 * RecommendApi_Rpc for the activity, and unbind detaches the activity from RpcClientImpl and
 * clears the field.
 */
package com.obribex.doctor.ui.activity.recommend;

import com.obribex.commons.api.recommend.RecommendApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class RecommendSuccessActivity_Thunder<T extends RecommendSuccessActivity> implements RpcBind<T> {

    @Override
    public void bind(T activity) {
        activity.mRecommendApi=new RecommendApi_Rpc(activity);
    }

    @Override
    public void unbind(T activity) {
        RpcClientImpl.unBind(activity);
        activity.mRecommendApi = null;
    }
}
