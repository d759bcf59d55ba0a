/*
 * Implements OrderApi by building one RequestInfo per call and passing it, the handler and the
 * constructor's object to a new RpcClientImpl. Each private builder sets the path and method code
 * from the interface annotation, HTTPS, and three 20000 timeouts. Five methods put their command
 * object into bodyParameter and leave the query map empty. getOrderList instead fills the map with
 * pageNo, pageSize and status. deleteOrderList and orderExtraDelete send to the same batch path
 * with different body types.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.BusinessDataBean;
import com.obribex.commons.entity.CreateExtraOrdersCommand;
import com.obribex.commons.entity.OrderGroupInfoVO;
import com.obribex.commons.entity.OrdersParam;
import com.obribex.commons.entity.RefundOrderCommand;
import com.obribex.commons.entity.request.OrderBookingReqBean;
import com.obribex.commons.entity.response.OrderBookingResBean;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class OrderApi_Rpc implements OrderApi {
  /**
   * Set once by the constructor and passed unchanged as the third argument of every doRequest call
   * here.
   */
  private final Object object;

  public OrderApi_Rpc(Object object) {
    this.object= object;
  }

  /**
   * Method code 768 mirrors the interface's refundOrder annotation; 20000 is used for all three
   * timeouts.
   */
  private final RequestInfo buildRequestInfoMethodName$$refundOrder_20() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/order/refund";
        requestInfo.methodType = 768;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
  }

  public final void refundOrder(RefundOrderCommand command, RpcServiceCallbackAdapter<String> handler) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$refundOrder_20();
        Map<String,Object> __parameters__ = new HashMap<String,Object>();
        // The command travels as the body, so the query map below stays empty.
        requestInfo.bodyParameter = command;
        requestInfo.parameters = __parameters__;
        new RpcClientImpl<String>().doRequest(requestInfo, handler, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$orderBooking_21() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/order/order_booking";
        requestInfo.methodType = 768;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
  }

  public final void orderBooking(OrderBookingReqBean command,
      RpcServiceCallbackAdapter<OrderBookingResBean> handler) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$orderBooking_21();
        Map<String,Object> __parameters__ = new HashMap<String,Object>();
        requestInfo.bodyParameter = command;
        requestInfo.parameters = __parameters__;
        new RpcClientImpl<OrderBookingResBean>().doRequest(requestInfo, handler, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$getOrderList_22() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/order/order_list";
        requestInfo.methodType = 256;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
  }

  public final void getOrderList(Integer pageNo, Integer pageSize, String status,
      RpcServiceCallbackAdapter<List<OrderGroupInfoVO>> handler) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$getOrderList_22();
        Map<String,Object> __parameters__ = new HashMap<String,Object>();
        // Each Integer goes through a one-element LinkedList and comes out of poll unchanged. For
        // example, pageNo 1 and pageSize 20 are stored as 1 and 20. A null argument becomes a null
        // entry under its key.
        LinkedList<Integer> __oldValue__0 = new LinkedList<Integer>();
        __oldValue__0.addFirst(pageNo);
        __parameters__.put("pageNo", __oldValue__0.poll());
        LinkedList<Integer> __oldValue__1 = new LinkedList<Integer>();
        __oldValue__1.addFirst(pageSize);
        __parameters__.put("pageSize", __oldValue__1.poll());
        // status may be null and is then stored as a null value under key status.
        LinkedList<String> __oldValue__2 = new LinkedList<String>();
        __oldValue__2.addFirst(status);
        __parameters__.put("status", __oldValue__2.poll());
        requestInfo.parameters = __parameters__;
        // The reply is delivered to handler typed as a list of OrderGroupInfoVO.
        new RpcClientImpl<List<OrderGroupInfoVO>>().doRequest(requestInfo, handler, object);
  }

  /**
   * Same path and code as the orderExtraDelete builder below; only the body object set by the
   * caller differs.
   */
  private final RequestInfo buildRequestInfoMethodName$$deleteOrderList_23() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/order/batch";
        requestInfo.methodType = 768;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
  }

  public final void deleteOrderList(OrdersParam command, RpcServiceCallbackAdapter<String> handler) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$deleteOrderList_23();
        Map<String,Object> __parameters__ = new HashMap<String,Object>();
        // An OrdersParam body is sent, whereas orderExtraDelete sends a BusinessDataBean to the
        // same path.
        requestInfo.bodyParameter = command;
        requestInfo.parameters = __parameters__;
        new RpcClientImpl<String>().doRequest(requestInfo, handler, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$orderExtraDelete_24() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/order/batch";
        requestInfo.methodType = 768;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
  }

  public final void orderExtraDelete(BusinessDataBean command, RpcServiceCallbackAdapter<String> handler) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$orderExtraDelete_24();
        Map<String,Object> __parameters__ = new HashMap<String,Object>();
        requestInfo.bodyParameter = command;
        requestInfo.parameters = __parameters__;
        new RpcClientImpl<String>().doRequest(requestInfo, handler, object);
  }

  /**
   * Method code 768, matching the interface's orderExtraCreate annotation.
   */
  private final RequestInfo buildRequestInfoMethodName$$orderExtraCreate_25() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/order/extra/create";
        requestInfo.methodType = 768;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
  }

  public final void orderExtraCreate(CreateExtraOrdersCommand command,
      RpcServiceCallbackAdapter<BusinessDataBean> handler) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$orderExtraCreate_25();
        Map<String,Object> __parameters__ = new HashMap<String,Object>();
        requestInfo.bodyParameter = command;
        requestInfo.parameters = __parameters__;
        // The reply is typed as a BusinessDataBean, the same type that orderExtraDelete sends as
        // its body.
        new RpcClientImpl<BusinessDataBean>().doRequest(requestInfo, handler, object);
  }
}
