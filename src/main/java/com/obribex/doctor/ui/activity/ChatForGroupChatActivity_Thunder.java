/*
 * Attaches four RPC client objects to a group-chat activity and detaches them. bind builds each
 * one with the activity passed to its constructor. unbind first hands the activity to
 * RpcClientImpl.unBind and then nulls the four fields, so a call through any of them after unbind
 * throws NullPointerException.
 */
package com.obribex.doctor.ui.activity;

import com.obribex.commons.api.DoctorApi_Rpc;
import com.obribex.doctor.api.DoctorServiceApi_Rpc;
import com.obribex.doctor.api.MessageApi_Rpc;
import com.obribex.doctor.api.RpcFriendsCircleApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class ChatForGroupChatActivity_Thunder<T extends ChatForGroupChatActivity> implements RpcBind<T> {

    @Override
    public void bind(T object) {
        object.mDoctorApi = new DoctorApi_Rpc(object);
        object.mFriendCircle = new RpcFriendsCircleApi_Rpc(object);
        object.mMessageApi = new MessageApi_Rpc(object);
        object.mAsthmaApi = new DoctorServiceApi_Rpc(object);
    }

    @Override
    public void unbind(T object) {
        RpcClientImpl.unBind(object);
        object.mDoctorApi = null;
        object.mFriendCircle = null;
        object.mMessageApi = null;
        object.mAsthmaApi = null;
    }
}
