/*
 * Declares the voucher endpoints: a paged query of the user's vouchers filtered by scene, doctor,
 * team, service class and price, and a call that receives one voucher by id.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.VoucherInfo;

import java.util.ArrayList;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

@Rpc
public interface VoucherApi {
    /**
     * price is a primitive double, so unlike the boxed filters it can never be sent as null.
     */
    @RpcApi(value = "/yb-api/voucher/query_user_vouchers",isHttps = true)
    void queryUserVouchers(@RpcParam(name="scene") Integer scene,
                           @RpcParam(name="doctorId") String doctorId,
                           @RpcParam(name="doctorTeamId") String doctorTeamId,
                           @RpcParam(name="serviceClass") Integer serviceClass,
                           @RpcParam(name="price") double price,
                           @RpcParam(name="pageNo") Integer pageNo,
                           @RpcParam(name="pageSize") Integer pageSize,
                           RpcServiceCallbackAdapter<ArrayList<VoucherInfo>> getReceivedVoucherPageCallBack);

    /**
     * touchVoucher maps to the receive_voucher path; neither method sets methodType here, and
     * VoucherApi_Rpc uses 256 for both.
     */
    @RpcApi(value = "/yb-api/voucher/receive_voucher",isHttps = true)
    void touchVoucher(@RpcParam(name="id") String id,
                      @RpcParam(name="channel") Integer channel,
                      @RpcParam(name="mobile") String mobile,
                      RpcServiceCallbackAdapter<String> getVoucherCallBack);
}
