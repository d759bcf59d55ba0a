/*
 * Declares one paged record-list call: the annotations give the path, HTTPS and the query names
 * pageNo and pageSize, which OutpatientAppointmentApi_Rpc copies into its request.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.PlusResponseBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

@Rpc
public interface OutpatientAppointmentApi {

    @RpcApi(value = "/yb-api/plus_oa/record/list",isHttps = true)
    void doGetPlusRecordRequest(@RpcParam(name = "pageNo") Integer pageNo, @RpcParam(name = "pageSize")Integer pageSize, RpcServiceCallbackAdapter<List<PlusResponseBean>> callback);
}
