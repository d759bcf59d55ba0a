/*
 * Declares the doctor-team search call as an annotated interface whose method maps each argument
 * to a named request parameter.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.DoctorTeamSearchResult;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

@Rpc
public interface DoctorTeamApi {

    /**
     * No methodType is given here, and the matching implementation uses 256; the ids argument is
     * sent under the key doctorTeamIdsString.
     */
    @RpcApi(value = "/yb-api/doctor_team/query_doctor_teams", isHttps = true)
    public void doQueryDoctorTeamsRequest(
            @RpcParam(name = "pageNo") Integer pageNo,
            @RpcParam(name = "pageSize") Integer pageSize,
            @RpcParam(name = "keyWord") String keyWord,
            @RpcParam(name = "serviceClass") Integer serviceClass,
            @RpcParam(name = "doctorTeamIdsString") String ids,
            RpcServiceCallbackAdapter<DoctorTeamSearchResult> callBack
    );

}
