/*
 * Success handler does nothing, and the failure handler only logs the code and message under the
 * tag "ezb.rpc"; subclasses override what they need.
 */
package com.obribex.commons.rest.impl;

import android.util.Log;

import com.obribex.commons.rest.ServiceCallback;

public class ServiceCallbackAdapter<T> implements ServiceCallback<T> {
    @Override
    public void onSuccess(T data) {

    }

    @Override
    public void onFailed(String code, String msg) {
        Log.e("ezb.rpc", "onFailed : " + code + ", errorMessage ：" + msg);
    }
}
