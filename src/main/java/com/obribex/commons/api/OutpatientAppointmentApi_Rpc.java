/*
 * Carries out the single paged call by building a RequestInfo for the record-list path, putting
 * pageNo and pageSize into a fresh map, and passing both to a new RpcClientImpl together with the
 * callback and the object held since construction.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.PlusResponseBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class OutpatientAppointmentApi_Rpc implements OutpatientAppointmentApi {
    private final Object object;

    public OutpatientAppointmentApi_Rpc(Object object) {
        this.object = object;
    }

    private final RequestInfo buildRequestInfoMethodName$$doGetPlusRecordRequest_175() {
        RequestInfo info = new RequestInfo();
        info.requestUrl = "/yb-api/plus_oa/record/list";
        // The interface annotation sets no methodType, and this builder writes 256, the same value
        // the other calls here get when their annotation omits it.
        info.methodType = 256;
        info.https = true;
        info.connectionTimeout = 20000;
        info.readTimeout = 20000;
        info.writeTimeout = 20000;
        return info;
    }

    @Override
    public final void doGetPlusRecordRequest(Integer pageNo, Integer pageSize, RpcServiceCallbackAdapter<List<PlusResponseBean>> callback) {
        RequestInfo info = buildRequestInfoMethodName$$doGetPlusRecordRequest_175();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        info.parameters = params;
        RpcClientImpl<List<PlusResponseBean>> impl = new RpcClientImpl<List<PlusResponseBean>>();
        impl.doRequest(info, callback, object);
    }
}
