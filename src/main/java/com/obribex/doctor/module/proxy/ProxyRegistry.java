/*
 * Points the commons module's proxy holders for payment, web pages, verification and RPC callbacks
 * at this app's implementation classes.
 */
package com.obribex.doctor.module.proxy;

import com.obribex.commons.module.proxy.H5WebViewProxy;
import com.obribex.commons.module.proxy.PaymentProxy;
import com.obribex.commons.module.proxy.RpcCallbackProxy;
import com.obribex.commons.module.proxy.VerifyAdapterProxy;
import com.obribex.doctor.module.proxy.impl.H5ProxyImpl;
import com.obribex.doctor.module.proxy.impl.PayProxyImpl;
import com.obribex.doctor.module.proxy.impl.VerifyProxyImpl;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackProxy;

/**
 * Serves as a common place for registering proxies
 */
public class ProxyRegistry {

	
	/**
	 * Only class objects are handed over here, so nothing is created and no context is needed at
	 * this point.
	 */
	public static void registerProxies() {
		PaymentProxy.setProxyClass(PayProxyImpl.class);
		H5WebViewProxy.setProxyClass(H5ProxyImpl.class);
		VerifyAdapterProxy.setProxyClass(VerifyProxyImpl.class);
		RpcCallbackProxy.setProxyClass(RpcServiceDoctorCallbackProxy.class);
	}
}
