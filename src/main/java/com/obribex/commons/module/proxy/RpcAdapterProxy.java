/*
 * Holds a RpcServiceCallbackAdapter subclass registered for the whole process through a static
 * setter.
 */
package com.obribex.commons.module.proxy;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;

public class RpcAdapterProxy {
    /**
     * Static, so the last class set applies to the whole process.
     */
    private static Class<? extends RpcServiceCallbackAdapter> mRpcAdapterProxyClass;

    public static void setRpcAdapterProxyClass(Class<? extends RpcServiceCallbackAdapter> rpcAdapterProxyClass){
        mRpcAdapterProxyClass = rpcAdapterProxyClass;
    }



}
