/*
 * Implements DynamicApi by mirroring each annotation: the path, https and methodType go into a
 * per-call RequestInfo. @RpcParam values fill the parameters map and an @RpcBody argument becomes
 * bodyParameter. The request is then passed to a new RpcClientImpl with the constructor's object.
 * Methods whose annotation gives no methodType are built with 256.
 */
package com.obribex.doctor.api;

import com.obribex.doctor.ui.activity.dynamics.CreateDoctorDynamicsCommand;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.dynamic.CreateNoticeCommand;
import com.obribex.doctor.ui.entity.dynamic.DoctorDynamicsVO;
import com.obribex.doctor.ui.entity.dynamic.DoctorNoticeDTO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class DynamicApi_Rpc implements DynamicApi {
  /**
   * Held only to be forwarded as the third argument of doRequest; it is never read here.
   */
  private final Object object;

  public DynamicApi_Rpc(Object object) {
    this.object = object;
  }

  /**
   * The annotation for this call sets no methodType, and this builder uses 256 for it.
   */
  private final RequestInfo buildRequestInfoMethodName$$getDoctorDynamics_68() {
    RequestInfo _requestInfo = new RequestInfo();
    _requestInfo.requestUrl = "/yb-api/doctor_dynamics/get_list";
    _requestInfo.methodType = 256;
    _requestInfo.https = true;
    _requestInfo.connectionTimeout = 20000l;
    _requestInfo.readTimeout = 20000l;
    _requestInfo.writeTimeout = 20000l;
    return _requestInfo;
  }

  @Override
  public final void getDoctorDynamics(String doctorId, Integer pageNo, Integer pageSize,
      RpcServiceDoctorCallbackAdapter<List<DoctorDynamicsVO>> _callback) {
    RequestInfo _requestInfo = buildRequestInfoMethodName$$getDoctorDynamics_68();
    Map<String, Object> map = new HashMap<String, Object>();
    // doctorId and the two Integer paging values are stored under their @RpcParam names, even when
    // null.
    map.put("doctorId", doctorId);
    map.put("pageNo", pageNo);
    map.put("pageSize", pageSize);
    _requestInfo.parameters = map;
    new RpcClientImpl().doRequest(_requestInfo, _callback, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$createDoctorDynamic_69() {
    RequestInfo _requestInfo = new RequestInfo();
    _requestInfo.requestUrl = "/yb-api/doctor_dynamics/create";
    _requestInfo.methodType = 768;
    _requestInfo.https = true;
    _requestInfo.connectionTimeout = 20000l;
    _requestInfo.readTimeout = 20000l;
    _requestInfo.writeTimeout = 20000l;
    return _requestInfo;
  }

  @Override
  public final void createDoctorDynamic(CreateDoctorDynamicsCommand body,
      RpcServiceDoctorCallbackAdapter<String> _callback) {
    RequestInfo _requestInfo = buildRequestInfoMethodName$$createDoctorDynamic_69();
    HashMap<String, Object> hashmap = new HashMap<String, Object>();
    // The annotated @RpcBody argument becomes bodyParameter; the map stays empty because the
    // method has no @RpcParam arguments.
    _requestInfo.bodyParameter = body;
    _requestInfo.parameters = hashmap;
    new RpcClientImpl().doRequest(_requestInfo, _callback, object);
  }

  /**
   * Builds the request for the callback-only overload of getDoctorDynamics. Its path is the notice
   * path, not the dynamics list path.
   */
  private final RequestInfo buildRequestInfoMethodName$$getDoctorDynamics_70() {
    RequestInfo _requestInfo = new RequestInfo();
    _requestInfo.requestUrl = "/yb-api/doctor/notice";
    _requestInfo.methodType = 256;
    _requestInfo.https = true;
    _requestInfo.connectionTimeout = 20000l;
    _requestInfo.readTimeout = 20000l;
    _requestInfo.writeTimeout = 20000l;
    return _requestInfo;
  }

  @Override
  public final void getDoctorDynamics(RpcServiceDoctorCallbackAdapter<DoctorNoticeDTO> _callback) {
    // No arguments besides the callback, so the map is empty and there is no body.
    RequestInfo _requestInfo = buildRequestInfoMethodName$$getDoctorDynamics_70();
    HashMap<String, Object> hashmap = new HashMap<String, Object>();
    _requestInfo.parameters = hashmap;
    new RpcClientImpl().doRequest(_requestInfo, _callback, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$addDoctorDynamics_71() {
    RequestInfo _requestInfo = new RequestInfo();
    _requestInfo.requestUrl = "/yb-api/doctor/notice";
    // Same path as the builder above, so methodType 768 is the only thing that tells the two
    // notice requests apart.
    _requestInfo.methodType = 768;
    _requestInfo.https = true;
    _requestInfo.connectionTimeout = 20000l;
    _requestInfo.readTimeout = 20000l;
    _requestInfo.writeTimeout = 20000l;
    return _requestInfo;
  }

  @Override
  public final void addDoctorDynamics(CreateNoticeCommand createNoticeCommand,
      RpcServiceDoctorCallbackAdapter<String> _callback) {
    RequestInfo _requestInfo = buildRequestInfoMethodName$$addDoctorDynamics_71();
    HashMap<String, Object> hashmap = new HashMap<String, Object>();
    _requestInfo.bodyParameter = createNoticeCommand;
    _requestInfo.parameters = hashmap;
    new RpcClientImpl().doRequest(_requestInfo, _callback, object);
  }
}
