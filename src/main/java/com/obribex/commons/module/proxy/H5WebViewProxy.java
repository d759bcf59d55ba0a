/*
 * Process-wide singleton that opens web pages by delegating to an H5Proxy class registered with
 * setProxyClass. startActivity reaches the lazily created instance. Its start method builds the
 * delegate once through the class's no-argument constructor and forwards each call to it.
 */
package com.obribex.commons.module.proxy;

import android.content.Context;

import com.obribex.commons.entity.ShareInfoBean;

/**
 * 通过代理方式委托不同的实现类去打开H5页面
 */
public class H5WebViewProxy implements H5Proxy{

    private static H5WebViewProxy mInstance;

    private static Class<? extends H5Proxy> mProxyClass;

    public static void setProxyClass(Class<? extends H5Proxy> proxyClass){
        mProxyClass = proxyClass;
    }

    private H5Proxy mProxy;

    private static H5WebViewProxy getInstance(){
        if(mInstance == null){
            synchronized (H5WebViewProxy.class){
                if(mInstance == null)
                    mInstance = new H5WebViewProxy();
            }
        }
        return mInstance;
    }

    @Override
    public void start(Context context, String url, ShareInfoBean shareInfoBean) {
        // With no class set, or if creating it throws, the call does nothing and the next call
        // tries again. Once created, the delegate is kept, so a later setProxyClass does not
        // replace it.
        if(mProxy == null && mProxyClass != null){
            try {
                mProxy = mProxyClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(mProxy != null)
            mProxy.start(context,url,shareInfoBean);
    }

    public static void startActivity(Context context, String url, ShareInfoBean shareInfoBean){
        H5WebViewProxy.getInstance().start(context, url, shareInfoBean);
    }

}
