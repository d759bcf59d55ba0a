/*
 * Follows and unfollows doctors and doctor teams through AttentionApi. Each method does nothing
 * when the id is null or empty or after onDetach has run. Otherwise it hands the caller's adapter
 * straight to the service, so results go directly to the caller. A follow request carries the
 * source "app" only when isFromCodeEntry is true.
 */
package com.obribex.commons.model;

import android.content.Context;
import android.text.TextUtils;

import com.obribex.commons.api.AttentionApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.CreateAttentionCommand;

import thunder.annotations.RpcService;

public class FollowModel extends BaseModel {

    @RpcService
    AttentionApi mAttentionApi;

    /**
     * The context is not stored; binding happens in the implicit BaseModel constructor.
     */
    public FollowModel(Context context) {
    }

    /**
     * isAlterDoctor picks the direction: true follows and false unfollows, both with the same
     * adapter.
     */
    public void confirmDoctorFollow(String doctorId, Boolean isFromCodeEntry, boolean isAlterDoctor, RpcServiceCallbackAdapter<String> callbackAdapter) {
        if (!TextUtils.isEmpty(doctorId) && !mIsDetached) {
            if (isAlterDoctor) {
                // A null Boolean counts as false and gives a null source.
                mAttentionApi.attachAttention(new CreateAttentionCommand(doctorId, isFromCodeEntry != null && isFromCodeEntry ? "app" : null), callbackAdapter);
            } else {
                mAttentionApi.detachAttention(doctorId, callbackAdapter);
            }
        }
    }

    public void confirmDoctorFollow(String doctorId, Boolean isFromCodeEntry, RpcServiceCallbackAdapter<String> callbackAdapter) {
        if (!TextUtils.isEmpty(doctorId) && !mIsDetached) {
            mAttentionApi.attachAttention(new CreateAttentionCommand(doctorId, isFromCodeEntry != null && isFromCodeEntry ? "app" : null), callbackAdapter);
        }
    }

    public void cancelDoctorFollow(String doctorId, RpcServiceCallbackAdapter<String> callbackAdapter) {
        if (!TextUtils.isEmpty(doctorId)&& !mIsDetached) {
            mAttentionApi.detachAttention(doctorId, callbackAdapter);
        }
    }

    public void confirmDoctorTeamFollow(String doctorId, RpcServiceCallbackAdapter<String> callbackAdapter) {
        if (!TextUtils.isEmpty(doctorId)&& !mIsDetached) {
            mAttentionApi.attachAttentionTeam(doctorId, callbackAdapter);
        }
    }

    public void cancelDoctorTeamFollow(String doctorId, RpcServiceCallbackAdapter<String> callbackAdapter) {
        if (!TextUtils.isEmpty(doctorId)&& !mIsDetached) {
            mAttentionApi.detachAttentionTeam(doctorId, callbackAdapter);
        }
    }
}
