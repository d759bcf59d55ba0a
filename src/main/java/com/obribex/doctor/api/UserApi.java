/*
 * Declares the account endpoints: password login, a user lookup by openId, login through another
 * provider, and the account summary. The two login overloads go to different paths with different
 * interceptors and response types, so the argument list alone picks which request is sent. Every
 * result reaches the doctor-side callback adapter.
 */
package com.obribex.doctor.api;

import com.obribex.commons.api.Interceptor.LoginInterceptor;
import com.obribex.commons.api.Interceptor.SignInterceptor;
import com.obribex.doctor.common.bean.response.LoginResponseBean;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.EBSummaryInfo;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcInterceptor;
import thunder.annotations.RpcInterceptors;
import thunder.annotations.RpcParam;

/**
 * Of the four methods, only the two-argument login sets 35 * 1000 timeouts and two interceptors,
 * declared in the order LoginInterceptor then SignInterceptor.
 */
@Rpc
public interface UserApi {
    /**
     * 登陆
     *
     * @param username
     * @param password
     * @param rpcServiceDoctorCallback
     */
    @RpcApi(value = "/yb-api/security/api", isHttps = true, methodType = 768, readTimeout = 35 * 1000, connectionTimeout = 35 * 1000, writeTimeout = 35 * 1000)
    @RpcInterceptors({@RpcInterceptor(LoginInterceptor.class), @RpcInterceptor(SignInterceptor.class)})
    void login(@RpcParam(name = "mobile") String username,
               @RpcParam(name = "password") String password,
               final RpcServiceDoctorCallbackAdapter<LoginResponseBean> rpcServiceDoctorCallback);

    /**
     * Sends its username argument under the wire name openId. It names neither methodType nor
     * timeouts, and UserApi_Rpc uses 256 and 20 * 1000 for it.
     */
    @RpcApi(value = "/yb-api/user", isHttps = true)
    @RpcInterceptor(LoginInterceptor.class)
    void user(@RpcParam(name = "openId") String username,
              @RpcParam(name = "appId") String appId,
              @RpcParam(name = "yibenCode") String yibenCode,
              final RpcServiceDoctorCallbackAdapter<String> rpcServiceCallbackAdapter);

    /**
     * 登陆
     */
    @RpcApi(value = "/yb-api/login/other", isHttps = true, methodType = 768)
    @RpcInterceptor(LoginInterceptor.class)
    void login(@RpcParam(name = "providerId") String providerId,
               @RpcParam(name = "headUrl") String headUrl,
               @RpcParam(name = "openId") String openId,
               @RpcParam(name = "userName") String userName,
               final RpcServiceDoctorCallbackAdapter<String> rpcServiceDoctorCallback);

    /**
     * 获取账户摘要信息
     *
     * @param accountType
     * @param rpcServiceCallbackAdapter
     */
    @RpcApi(value = "/yb-api/user/account_summary_info", isHttps = true, readTimeout = 20 * 1000, connectionTimeout = 20 * 1000, writeTimeout = 20 * 1000)
    void getAccountSummaryInfo(@RpcParam(name = "accountType") String accountType,
                               final RpcServiceDoctorCallbackAdapter<EBSummaryInfo> rpcServiceCallbackAdapter);
}
