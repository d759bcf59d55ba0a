/*
 * Implements RecommendApi by building a RequestInfo with fixed path, method type, HTTPS flag and
 * timeouts for each call. It then fills in query parameters or a body and passes everything to a
 * new RpcClientImpl together with the stored object.
 */
package com.obribex.commons.api.recommend;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.recommend.entity.RecommendCommand;
import com.obribex.commons.entity.recommend.entity.RecommendCreateCommand;
import com.obribex.commons.entity.recommend.entity.RecommendCreateResponse;
import com.obribex.commons.entity.recommend.entity.RecommendInfoDTO;

import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class RecommendApi_Rpc implements RecommendApi {
    /**
     * Passed unchanged as the third argument of every doRequest call.
     */
    private final Object object;

    public RecommendApi_Rpc(Object object) {
        this.object = object;
    }

    /**
     * Body calls still set an empty parameter map, so parameters is never left unset.
     */
    public final void createRecommendDoctor(RecommendCreateCommand bodyParameter, RpcServiceCallbackAdapter<RecommendCreateResponse> adapter) {
        RequestInfo info = this.buildRequestInfoMethodName$$createRecommendDoctor_78();
        HashMap<String, Object> map = new HashMap<>();
        info.bodyParameter = bodyParameter;
        info.parameters = map;
        (new RpcClientImpl<>()).doRequest(info, adapter, this.object);
    }

    public final void getRecommendDoctorInfo(String recommendDoctorStreamFormId, RpcServiceCallbackAdapter<RecommendInfoDTO> adapter) {
        RequestInfo info = this.buildRequestInfoMethodName$$getRecommendDoctorInfo_79();
        Map<String, Object> map = new HashMap<>();
        map.put("recommendDoctorStreamFormId", recommendDoctorStreamFormId);
        info.parameters = map;
        (new RpcClientImpl<>()).doRequest(info, adapter, this.object);
    }

    /**
     * The command becomes the request body, with no query parameters.
     */
    public final void recommendRecommendDoctor(RecommendCommand bodyParameter, RpcServiceCallbackAdapter<thunder.network.impl.Void> adapter) {
        RequestInfo info = this.buildRequestInfoMethodName$$recommendRecommendDoctor_80();
        HashMap<String, Object> map = new HashMap<>();
        info.bodyParameter = bodyParameter;
        info.parameters = map;
        (new RpcClientImpl<>()).doRequest(info, adapter, this.object);
    }

    /**
     * The path keeps the trailing space from the interface annotation. The connection, read and
     * write timeouts are each set to 20000.
     */
    private final RequestInfo buildRequestInfoMethodName$$createRecommendDoctor_78() {
        RequestInfo info = new RequestInfo();
        info.requestUrl = "/yb-api/recommend_doctor/create ";
        info.methodType = 768;
        info.https = true;
        info.connectionTimeout = 20000L;
        info.readTimeout = 20000L;
        info.writeTimeout = 20000L;
        return info;
    }

    /**
     * 256 is the method type used here for the endpoint whose annotation gives none.
     */
    private final RequestInfo buildRequestInfoMethodName$$getRecommendDoctorInfo_79() {
        RequestInfo info = new RequestInfo();
        info.requestUrl = "/yb-api/recommend_doctor/info";
        info.methodType = 256;
        info.https = true;
        info.connectionTimeout = 20000L;
        info.readTimeout = 20000L;
        info.writeTimeout = 20000L;
        return info;
    }

    /**
     * Matches the create builder apart from the path.
     */
    private final RequestInfo buildRequestInfoMethodName$$recommendRecommendDoctor_80() {
        RequestInfo info = new RequestInfo();
        info.requestUrl = "/yb-api/recommend_doctor/recommend";
        info.methodType = 768;
        info.https = true;
        info.connectionTimeout = 20000L;
        info.readTimeout = 20000L;
        info.writeTimeout = 20000L;
        return info;
    }
}
