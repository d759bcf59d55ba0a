/*
 * Declares the recommended-doctor endpoints for the thunder RPC layer. RecommendApi_Rpc implements
 * it by turning each annotation into a RequestInfo, and each result reaches an
 * RpcServiceCallbackAdapter.
 */
package com.obribex.commons.api.recommend;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.recommend.entity.RecommendCommand;
import com.obribex.commons.entity.recommend.entity.RecommendCreateCommand;
import com.obribex.commons.entity.recommend.entity.RecommendCreateResponse;
import com.obribex.commons.entity.recommend.entity.RecommendInfoDTO;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;

@Rpc
public interface RecommendApi {

    /**
     * No methodType is given, and the matching RequestInfo in RecommendApi_Rpc uses 256.
     */
    @RpcApi(value = "/yb-api/recommend_doctor/info", isHttps = true)
    void getRecommendDoctorInfo(@RpcParam(name = "recommendDoctorStreamFormId") String recommendDoctorStreamFormId, RpcServiceCallbackAdapter<RecommendInfoDTO> callback);

    /**
     * The command is sent as the request body, and the adapter receives the Void type on success.
     */
    @RpcApi(value = "/yb-api/recommend_doctor/recommend", isHttps = true, methodType = 768)
    void recommendRecommendDoctor(@RpcBody RecommendCommand body, RpcServiceCallbackAdapter<thunder.network.impl.Void> callback);

    /**
     * Same method type as recommend, and the body carries the create command.
     */
    @RpcApi(value = "/yb-api/recommend_doctor/create ", isHttps = true, methodType = 768)
    void createRecommendDoctor(@RpcBody RecommendCreateCommand body, RpcServiceCallbackAdapter<RecommendCreateResponse> callback);
}
