/*
 * Process-wide singleton that answers verification requests by delegating to a VerifyProxy class
 * registered with setProxyClass. startVerify reaches the instance, which is made by double-checked
 * locking on the volatile field. verify builds the delegate once through its no-argument
 * constructor and returns its result.
 */
package com.obribex.commons.module.proxy;

import android.content.Context;

public class VerifyAdapterProxy implements VerifyProxy {

    private static volatile VerifyProxy mInstance;

    private static Class<? extends VerifyProxy> mProxyClass;

    public static void setProxyClass(Class<? extends VerifyProxy> verifyProxyClass){
        mProxyClass = verifyProxyClass;
    }

    private VerifyProxy mProxy;

    private static VerifyProxy getInstance(){
        if(mInstance == null){
            synchronized (VerifyAdapterProxy.class){
                if(mInstance == null)
                    mInstance = new VerifyAdapterProxy();
            }
        }
        return mInstance;
    }

    @Override
    public boolean verify(Context context) {
        // setProxyClass must have been called before the first verify, since both the class and
        // the delegate are used here without null checks.
        if(mProxy == null){
            try {
                mProxy = mProxyClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mProxy.verify(context);
    }

    public static boolean startVerify(Context context){
        return VerifyAdapterProxy.getInstance().verify(context);
    }
}
