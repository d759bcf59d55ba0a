/*
 * Declares two member queries for the thunder Rpc framework. Each is a void call that sends its
 * @RpcParam values under the given names and returns its result through a typed callback.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.UserDoctorSearchBean;
import com.obribex.commons.entity.user.UserDetail;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

@Rpc
public interface MemberApi {
    /**
     * Boxed Integer type allows callers to pass null; the other three values are strings.
     */
    @RpcApi(isHttps = true,value = "/yb-api/member/address_book/patients/detail/v2")
    void doQueryUserDetails(@RpcParam(name = "patientId") String patientId,
                            @RpcParam(name="doctorTeamId") String doctorTeamId,
                            @RpcParam(name = "sessionId") String sessionId,
                            @RpcParam(name = "type") Integer type,
                            RpcServiceCallbackAdapter<UserDetail> callback);

    /**
     * Both paging values are boxed Integers. Results come back as a list of UserDoctorSearchBean.
     */
    @RpcApi(isHttps = true,value = "/yb-api/member/user/doctor_teams")
    void doQueryConcernedDoctorTeamsRequest(
            @RpcParam(name = "pageNo") Integer pageNo,
            @RpcParam(name = "pageSize") Integer pageSize,
            RpcServiceCallbackAdapter<List<UserDoctorSearchBean>> callback);
}
