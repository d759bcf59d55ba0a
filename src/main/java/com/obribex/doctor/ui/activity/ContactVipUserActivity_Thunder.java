/*
 * Connects the activity's three RPC API fields. bind gives each field a new *_Rpc built with the
 * activity; unbind releases the activity through RpcClientImpl.unBind and then sets the fields
 * back to null.
 */
package com.obribex.doctor.ui.activity;

import com.obribex.commons.api.FriendsCircleApi_Rpc;
import com.obribex.commons.api.MemberApi_Rpc;
import com.obribex.doctor.api.HealthTeacherApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class ContactVipUserActivity_Thunder<T extends ContactVipUserActivity> implements RpcBind<T> {

    @Override
    public void bind(T bindClass) {
            bindClass.memberApi = new MemberApi_Rpc(bindClass);
            bindClass.mHealthTeacherApi = new HealthTeacherApi_Rpc(bindClass);
            bindClass.mFriendsCircleApi = new FriendsCircleApi_Rpc(bindClass);
    }

    @Override
    public void unbind(T bindClass) {
            RpcClientImpl.unBind(bindClass);
            bindClass.memberApi = null;
            bindClass.mHealthTeacherApi = null;
            bindClass.mFriendsCircleApi = null;
    }
}
