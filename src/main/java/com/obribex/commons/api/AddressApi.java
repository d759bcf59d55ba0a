/*
 * Declares the address endpoints as an RPC interface. Each method names a path under
 * /yb-api/address, and its annotated arguments become query parameters or the request body.
 * Results arrive through the callback rather than a return value, and AddressApi_Rpc implements
 * each method with the same paths and method types.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.request.address.CreateAddressReq;
import com.obribex.commons.entity.response.address.AddressBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;

@Rpc
public interface AddressApi {
    /**
     * No methodType is given here; AddressApi_Rpc sends this request with method type 256.
     */
    @RpcApi(value = "/yb-api/address/get_list", isHttps = true)
    void getAddress(@RpcParam(name = "useScene") int useScene, RpcServiceCallbackAdapter<List<AddressBean>> callback);


    @RpcApi(value = "/yb-api/address/modify", isHttps = true, methodType = 512)
    void modifyLocation(@RpcBody AddressBean addressBean, RpcServiceCallbackAdapter<List<AddressBean>> callback);

    @RpcApi(value = "/yb-api/address/delete", isHttps = true, methodType = 1024)
    void deleteLocation(@RpcParam(name = "addressId") String addressId,RpcServiceCallbackAdapter<String> callback);

    @RpcApi(value = "/yb-api/address/create", isHttps = true, methodType = 768)
    void createScheduleLocation(@RpcBody CreateAddressReq addressReq, RpcServiceCallbackAdapter<AddressBean> callback);
}
