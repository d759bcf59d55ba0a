/*
 * Singleton front for payments that forwards a startPay call, argument for argument, to a PayProxy
 * class registered with setProxyClass. The instance lives in the holder class, which the JVM
 * initializes on the first getInstance call. Creation is therefore lazy and happens once without
 * explicit locking. pay creates the delegate on first use through its no-argument constructor and
 * keeps it.
 */
package com.obribex.commons.module.proxy;

import android.content.Context;

import com.obribex.commons.entity.response.VoucherInfo;

public class PaymentProxy implements PayProxy{

    private static Class<? extends PayProxy> mProxyClass;

    public static void setProxyClass(Class<? extends PayProxy> proxyClass){
        mProxyClass = proxyClass;
    }

    private PayProxy mProxy;

    private static PaymentProxy getInstance(){
        return PayProxyHolder.sProxy;
    }

    @Override
    public void pay(Context context, String orderTitle, String buyerIdentity, String buyerRealName, Float amount
            , String description, String clientType
            , String metadata, Integer count, String description2, Boolean isAssistive, String extra
            , VoucherInfo assistiveId) {
        // With no class set, or when newInstance throws, the trace is printed and the payment
        // request is dropped. mProxy stays null, so the next call retries; a delegate once set is
        // never replaced by a later setProxyClass.
        if(mProxy == null && mProxyClass != null){
            try {
                mProxy = mProxyClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(mProxy != null)
            mProxy.pay(context,orderTitle,buyerIdentity,buyerRealName,amount,description,clientType,metadata
                    ,count,description2,isAssistive,extra,assistiveId);
    }

    public static void startPay(Context context, String orderTitle, String buyerIdentity, String buyerRealName, Float amount
            , String description, String clientType
            , String metadata, Integer count, String description2, Boolean isAssistive, String extra
            , VoucherInfo assistiveId){
        PaymentProxy.getInstance().pay(context,orderTitle,buyerIdentity,buyerRealName,amount,description,clientType,metadata
                ,count,description2,isAssistive,extra,assistiveId);
    }

    private static class PayProxyHolder{
        private final static PaymentProxy sProxy = new PaymentProxy();
    }

}
