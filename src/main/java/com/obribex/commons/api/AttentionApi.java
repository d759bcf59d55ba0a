/*
 * Declares calls that attach and detach an attention for a doctor or a doctor team, plus a paged
 * query of doctor teams. The class-level @RpcInterceptors entry is matched in AttentionApi_Rpc,
 * which adds a SignInterceptor to every request of this interface.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.Interceptor.SignInterceptor;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.CreateAttentionCommand;
import com.obribex.commons.entity.UserDoctorSearchBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcInterceptor;
import thunder.annotations.RpcInterceptors;
import thunder.annotations.RpcParam;

@Rpc
@RpcInterceptors({
        @RpcInterceptor(value=SignInterceptor.class)
})
public interface AttentionApi {
    // attachAttention and attachAttentionTeam share this path and methodType 768. The first sends
    // a CreateAttentionCommand body; the second sends only a doctorTeamId query parameter.
    @RpcApi(value = "/yb-api/attention", methodType = 768, isHttps = true)
    void attachAttention(@RpcBody CreateAttentionCommand command, RpcServiceCallbackAdapter<String> rpcServiceCallbackAdapter);

    // Both paging values are ints and are sent as query parameters under the names given here.
    @RpcApi(value = "/yb-api/attention/user/doctor_teams", isHttps = true)
    void queryAttentionDoctorTeams(@RpcParam(name = "pageNo") int pageNo, @RpcParam(name = "pageSize") int pageSize,
                                   RpcServiceCallbackAdapter<List<UserDoctorSearchBean>> rpcServiceCallbackAdapter);

    // detachAttention and detachAttentionTeam share path and methodType 1024. They differ only in
    // the parameter key, doctorId or doctorTeamId.
    @RpcApi(value = "/yb-api/attention", methodType = 1024, isHttps = true)
    void detachAttention(@RpcParam(name = "doctorId") String doctorId, RpcServiceCallbackAdapter<String> rpcServiceCallbackAdapter);

    @RpcApi(value = "/yb-api/attention", methodType = 768, isHttps = true)
    void attachAttentionTeam(@RpcParam(name = "doctorTeamId") String doctorTeamId,
                             RpcServiceCallbackAdapter<String> rpcServiceCallbackAdapter);

    @RpcApi(value = "/yb-api/attention", methodType = 1024, isHttps = true)
    void detachAttentionTeam(@RpcParam(name = "doctorTeamId") String doctorTeamId,
                             RpcServiceCallbackAdapter<String> rpcServiceCallbackAdapter);
}
