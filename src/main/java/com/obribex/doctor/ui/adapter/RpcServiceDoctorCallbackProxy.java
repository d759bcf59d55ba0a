/*
 * Concrete doctor callback whose success hook ignores the result, keeping the base class's
 * progress and relogin handling.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;

public class RpcServiceDoctorCallbackProxy<T> extends  RpcServiceDoctorCallbackAdapter<T> {

    public RpcServiceDoctorCallbackProxy(Context context) {
        super(context);
    }


    @Override
    public void success(T result){

    }
}
