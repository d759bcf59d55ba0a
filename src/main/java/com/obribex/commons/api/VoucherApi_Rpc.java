/*
 * Implements VoucherApi by building a fresh RequestInfo per call, filling a parameter map keyed by
 * the @RpcParam names and handing it with the callback to a new RpcClientImpl. The object from the
 * constructor is forwarded unchanged to every request.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.VoucherInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class VoucherApi_Rpc implements VoucherApi {
    private final Object object;

    public VoucherApi_Rpc(Object object) {
        this.object = object;
    }

    /**
     * Both builders set the same method type, HTTPS flag and 20000 timeouts and differ only in
     * path.
     */
    private final RequestInfo buildRequestInfoMethodName$$queryUserVouchers_188(){
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/voucher/query_user_vouchers";
        requestInfo.methodType = 256;
        requestInfo.https=true;
        requestInfo.connectionTimeout=20000;
        requestInfo.readTimeout=20000;
        requestInfo.writeTimeout=20000;
        return requestInfo;
    }
    @Override
    public final void queryUserVouchers(Integer scene, String doctorId, String doctorTeamId, Integer serviceClass,
                                        double price, Integer pageNo, Integer pageSize,
                                        RpcServiceCallbackAdapter<ArrayList<VoucherInfo>> getReceivedVoucherPageCallBack) {
        final RequestInfo requestInfo = buildRequestInfoMethodName$$queryUserVouchers_188();
        // Null boxed arguments such as doctorTeamId are stored as null entries; how they are sent
        // is left to the client.
        Map<String, Object> __paramRpcRequestMap = new HashMap<>();
        __paramRpcRequestMap.put("scene", scene);
        __paramRpcRequestMap.put("doctorId", doctorId);
        __paramRpcRequestMap.put("doctorTeamId", doctorTeamId);
        __paramRpcRequestMap.put("serviceClass", serviceClass);
        // The double is autoboxed, so price is always present, including 0.0.
        __paramRpcRequestMap.put("price", price);
        __paramRpcRequestMap.put("pageNo", pageNo);
        __paramRpcRequestMap.put("pageSize", pageSize);
        requestInfo.parameters = __paramRpcRequestMap;
        new RpcClientImpl<ArrayList<VoucherInfo>>().doRequest(requestInfo, getReceivedVoucherPageCallBack, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$touchVoucher_189(){
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/voucher/receive_voucher";
        requestInfo.methodType = 256;
        requestInfo.https=true;
        requestInfo.connectionTimeout=20000;
        requestInfo.readTimeout=20000;
        requestInfo.writeTimeout=20000;
        return requestInfo;
    }
    @Override
    public final void touchVoucher(String id, Integer channel, String mobile, RpcServiceCallbackAdapter<String> getVoucherCallBack) {
        final RequestInfo requestInfo = buildRequestInfoMethodName$$touchVoucher_189();
        Map<String, Object> __paramRpcRequestMap = new HashMap<>();
        // Keys repeat the @RpcParam names declared on VoucherApi.touchVoucher, so renaming one
        // side alone changes the request.
        __paramRpcRequestMap.put("id", id);
        __paramRpcRequestMap.put("channel", channel);
        __paramRpcRequestMap.put("mobile", mobile);
        requestInfo.parameters = __paramRpcRequestMap;
        // The callback is typed to String, so the result is delivered as a plain string.
        new RpcClientImpl<String>().doRequest(requestInfo, getVoucherCallBack, this.object);
    }
}
