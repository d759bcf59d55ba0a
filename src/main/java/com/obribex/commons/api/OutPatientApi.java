/*
 * Declares the outpatient endpoints: loading an apply form, a detail, info and a report summary,
 * and posting an application. All are HTTPS. The four loads send query keys taken from their name
 * attributes and set no methodType. postOutpatientApply is the only one with methodType 768, and
 * it carries an ApplyOutpatientCommand as the body. Each result reaches the caller through the
 * typed handler.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.OutpatientInfo;
import com.obribex.commons.entity.request.ApplyOutpatientCommand;
import com.obribex.commons.entity.response.CreateOutpatientOrderResponse;
import com.obribex.commons.entity.response.OutpatientDetailResponse;
import com.obribex.commons.entity.response.OutpatientResponse;
import com.obribex.commons.entity.response.OutpatientSummaryResponse;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;

@Rpc
public interface OutPatientApi {
    /**
     * requestType is an Integer and may be null; only the key requestType is sent.
     */
    @RpcApi(isHttps = true, value = "/yb-api/outpatient/apply/load")
    void loadOutpatientApply(@RpcParam(name = "requestType")Integer requestType, RpcServiceCallbackAdapter<OutpatientResponse> handler);

    /**
     * The Java parameter id goes out under the key outpatientStreamFormId.
     */
    @RpcApi(isHttps = true, value = "/yb-api/outpatient/detail")
    void loadOutpatientDetail(@RpcParam(name = "outpatientStreamFormId")String id, RpcServiceCallbackAdapter<OutpatientDetailResponse> handler);

    /**
     * The key sent is the name attribute: fromQRCode goes out as scanCode, and id goes out as
     * outpatientStreamFormId, the same key used by the detail and summary calls.
     */
    @RpcApi(isHttps = true, value = "/yb-api/outpatient/info")
    void loadOutpatientInfo(@RpcParam(name = "outpatientStreamFormId")String id,
                            @RpcParam(name = "scanCode")boolean fromQRCode,
                            @RpcParam(name = "sendMessage")boolean sendMessage,
                            RpcServiceCallbackAdapter<OutpatientInfo> handler);

    @RpcApi(isHttps = true, value = "/yb-api/outpatient/report_summary")
    void loadOutpatientSummary(@RpcParam(name = "outpatientStreamFormId")String outpatientStreamFormId, RpcServiceCallbackAdapter<OutpatientSummaryResponse> handler);

    @RpcApi(isHttps = true, value = "/yb-api/outpatient/apply", methodType = 768)
    void postOutpatientApply(@RpcBody ApplyOutpatientCommand applyOutpatientCommand, RpcServiceCallbackAdapter<CreateOutpatientOrderResponse> handler);
}
