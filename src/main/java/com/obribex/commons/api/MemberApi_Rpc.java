/*
 * Implements MemberApi by turning each call into a RequestInfo and handing it to a new
 * RpcClientImpl. Each public method first gets a RequestInfo from its private builder. The builder
 * fills in a fixed path, method code 256, HTTPS and three 20000 timeouts. The method then puts its
 * arguments into a HashMap under the key names the server expects, and calls doRequest with the
 * caller's handler and the object given to the constructor. Results reach the caller only through
 * that handler, since every method returns void.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.UserDoctorSearchBean;
import com.obribex.commons.entity.user.UserDetail;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class MemberApi_Rpc implements MemberApi {
  /**
   * Set once by the constructor and passed unchanged as the third argument of every doRequest
   * call; nothing else in this class reads it.
   */
  private final Object object;

  public MemberApi_Rpc(Object object) {
    this.object= object;
  }

  /**
   * Builds a new RequestInfo on each call, so parameters set for one request are never seen by
   * another.
   */
  private final RequestInfo buildRequestInfoMethodName$$doQueryConcernedDoctorTeamsRequest_91() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/member/user/doctor_teams";
        requestInfo.methodType = 256;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
  }

  public final void doQueryConcernedDoctorTeamsRequest(Integer pageNo,
      Integer pageSize,
      RpcServiceCallbackAdapter<List<UserDoctorSearchBean>> handler) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doQueryConcernedDoctorTeamsRequest_91();
        Map<String,Object> __parameters__ = new HashMap<String,Object>();
        // Each argument goes through a one-element LinkedList: addFirst then poll hands back the
        // element just added. For example, pageNo 2 is stored as 2 under key pageNo. A null pageNo
        // is stored as a null entry, because both LinkedList and HashMap accept null.
        LinkedList<Integer> __oldValue__0 = new LinkedList<Integer>();
        __oldValue__0.addFirst(pageNo);
        __parameters__.put("pageNo", __oldValue__0.poll());
        LinkedList<Integer> __oldValue__1 = new LinkedList<Integer>();
        __oldValue__1.addFirst(pageSize);
        __parameters__.put("pageSize", __oldValue__1.poll());
        requestInfo.parameters = __parameters__;
        // A new client is made per request; the reply is delivered to handler typed as a list of
        // UserDoctorSearchBean.
        new RpcClientImpl<List<UserDoctorSearchBean>>().doRequest(requestInfo, handler, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$doQueryUserDetails_92() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/member/address_book/patients/detail/v2";
        requestInfo.methodType = 256;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
  }

  /**
   * Same flow as doQueryConcernedDoctorTeamsRequest, but with four query keys named exactly like
   * the Java parameters; any of them may be null and is still put in the map.
   */
  public final void doQueryUserDetails(String patientId, String doctorTeamId, String sessionId,
      Integer type, RpcServiceCallbackAdapter<UserDetail> handler) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doQueryUserDetails_92();
        Map<String,Object> __parameters__ = new HashMap<String,Object>();
        LinkedList<String> __oldValue__0 = new LinkedList<String>();
        __oldValue__0.addFirst(patientId);
        __parameters__.put("patientId", __oldValue__0.poll());
        LinkedList<String> __oldValue__1 = new LinkedList<String>();
        __oldValue__1.addFirst(doctorTeamId);
        __parameters__.put("doctorTeamId", __oldValue__1.poll());
        LinkedList<String> __oldValue__2 = new LinkedList<String>();
        __oldValue__2.addFirst(sessionId);
        __parameters__.put("sessionId", __oldValue__2.poll());
        LinkedList<Integer> __oldValue__3 = new LinkedList<Integer>();
        __oldValue__3.addFirst(type);
        __parameters__.put("type", __oldValue__3.poll());
        requestInfo.parameters = __parameters__;
        new RpcClientImpl<UserDetail>().doRequest(requestInfo, handler, object);
  }
}
