/*
 * Adapts the shared RPC callback for the doctor app. After the base class handles a success or
 * failure, any progress dialog on an EBBaseActivity is closed. A relogin request logs the user out
 * and opens EBLoginActivity, and the one-argument constructor always shows progress.
 */
package com.obribex.doctor.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.doctor.ui.activity.EBLoginActivity;

public abstract class RpcServiceDoctorCallbackAdapter<T> extends RpcServiceCallbackAdapter<T> {

    public RpcServiceDoctorCallbackAdapter(Context context, boolean showProgress) {
        super(context, showProgress);
    }

    public RpcServiceDoctorCallbackAdapter(Context context) {
        super(context, true);
    }

    @Override
    public void onSuccess(T  result) {
        super.onSuccess(result);
        if(mContext instanceof EBBaseActivity){
            ((EBBaseActivity)mContext).dismissProgressDialog();
        }
    }

    @Override
    public void failed(String errorCode, String errorMessage) {
        super.failed(errorCode, errorMessage);
        if(mContext instanceof EBBaseActivity){
            ((EBBaseActivity)mContext).dismissProgressDialog();
        }
    }

    @Override
    public void reLogin() {
        LoginManager.getInstance().logout();
        // The login screen opens only when LoginManager reports isStart; otherwise only the logout
        // happens.
        if (LoginManager.getInstance().isStart()) {
            Intent intent = new Intent(mContext, EBLoginActivity.class);
            // startActivityForResult needs an Activity for the result to come back. Any other
            // context must start the screen with FLAG_ACTIVITY_NEW_TASK, and no result returns.
            if(mContext instanceof Activity){
                ((Activity)mContext).startActivityForResult(intent,RELOGIN_REQUESTCODE);
            }else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        }
    }
}
