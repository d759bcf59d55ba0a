/*
 * Callback adapter that also passes each failure to a companion adapter built from a class
 * registered with setProxyClass. On construction, each instance creates its own companion through
 * the registered class's public constructor that takes a Context.
 */
package com.obribex.commons.module.proxy;

import android.content.Context;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;

public abstract class RpcCallbackProxy<T> extends RpcServiceCallbackAdapter<T>{

    private static Class<? extends RpcServiceCallbackAdapter> mProxyClass;

    public static void setProxyClass(Class<? extends RpcServiceCallbackAdapter> proxyClass){
        mProxyClass = proxyClass;
    }

    private RpcServiceCallbackAdapter mProxy;

    public RpcCallbackProxy(Context context) {
        super(context);
        // The class is read here, so it must be registered before callbacks are created; if
        // construction fails, mProxy stays null.
        if(mProxyClass != null){
            try {
                mProxy = mProxyClass.getConstructor(Context.class).newInstance(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailed(String errorCode, String displayInfo) {
        // The local failed handling runs first, then the companion's onFailed.
        failed(errorCode,displayInfo);
        if(mProxy != null)
            mProxy.onFailed(errorCode,displayInfo);
    }

}
