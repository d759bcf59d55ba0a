/*
 * Declares one endpoint that loads a user's basic archives by userId, typed as UserBasicArchivesVO
 * for the doctor-side callback.
 */
package com.obribex.doctor.api;

import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.UserBasicArchivesVO;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

/**
 * UserGrowthApi_Rpc carries out this call with methodType 256, the value used where the annotation
 * names none.
 */
@Rpc
public interface UserGrowthApi {
    /**
     * 获取基础档案
     *
     * @param userId
     * @param rpcServiceCallbackAdapter
     */
    @RpcApi(value = "/yb-api/user_growth/basic_archives", isHttps = true, readTimeout = 20 * 1000, connectionTimeout = 20 * 1000, writeTimeout = 20 * 1000)
    void getBasicArchives(@RpcParam(name = "userId") String userId,
                          final RpcServiceDoctorCallbackAdapter<UserBasicArchivesVO> rpcServiceCallbackAdapter);
}
