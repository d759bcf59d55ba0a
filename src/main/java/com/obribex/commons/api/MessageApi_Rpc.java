/*
 * Implements MessageApi by building one RequestInfo per call and handing it to a new RpcClientImpl
 * along with the caller's handler and the constructor's object. Each private builder sets the
 * path, method code, HTTPS and the 20000 timeouts that mirror the interface annotation. Its public
 * method then adds either query keys or a body object. getMessageInfo and getMessage send the same
 * path and keys. toggleNoticeType differs from the rest by carrying a body and using method code
 * 512.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.PushMsg;
import com.obribex.doctor.ui.entity.NoticeType;
import com.obribex.doctor.ui.entity.ToggleNoticeTypeBody;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class MessageApi_Rpc implements MessageApi {
  /**
   * Set once by the constructor and passed unchanged as the third argument of every doRequest call
   * in this class.
   */
  private final Object object;

  public MessageApi_Rpc(Object object) {
    this.object= object;
  }

  /**
   * A fresh RequestInfo per call, so the parameter map attached later belongs to this request
   * alone.
   */
  private final RequestInfo buildRequestInfoMethodName$$getMessageInfo_51() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/message";
        requestInfo.methodType = 256;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
  }

  public final void getMessageInfo(int recordType, String recordType1, boolean all,
      Long lastModifyTime, String direction, int pagesize,
      RpcServiceCallbackAdapter<List<PushMsg>> handler) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$getMessageInfo_51();
        Map<String,Object> __parameters__ = new HashMap<String,Object>();
        // recordType is an int, so addFirst boxes it to an Integer, and poll returns that same
        // boxed value. For example, recordType 3 is stored as Integer 3 under key recordType.
        LinkedList<Integer> __oldValue__0 = new LinkedList<Integer>();
        __oldValue__0.addFirst(recordType);
        __parameters__.put("recordType", __oldValue__0.poll());
        // recordType1 is sent under the key recordTypeId, as the interface's name attribute
        // requires.
        LinkedList<String> __oldValue__1 = new LinkedList<String>();
        __oldValue__1.addFirst(recordType1);
        __parameters__.put("recordTypeId", __oldValue__1.poll());
        LinkedList<Boolean> __oldValue__2 = new LinkedList<Boolean>();
        __oldValue__2.addFirst(all);
        __parameters__.put("all", __oldValue__2.poll());
        // lastModifyTime is a Long and may be null; a null value is still put into the map as a
        // null entry.
        LinkedList<Long> __oldValue__3 = new LinkedList<Long>();
        __oldValue__3.addFirst(lastModifyTime);
        __parameters__.put("lastModifyTime", __oldValue__3.poll());
        LinkedList<String> __oldValue__4 = new LinkedList<String>();
        __oldValue__4.addFirst(direction);
        __parameters__.put("direction", __oldValue__4.poll());
        // The Java parameter pagesize is sent under the key pageSize.
        LinkedList<Integer> __oldValue__5 = new LinkedList<Integer>();
        __oldValue__5.addFirst(pagesize);
        __parameters__.put("pageSize", __oldValue__5.poll());
        requestInfo.parameters = __parameters__;
        // The reply is delivered to handler typed as a list of PushMsg.
        new RpcClientImpl<List<PushMsg>>().doRequest(requestInfo, handler, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$getNoticeType_52() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/chat_group/member/get_notice_type";
        requestInfo.methodType = 256;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
  }

  /**
   * Sends a single query key, chatGroupId, taken from groupId.
   */
  public final void getNoticeType(String groupId, RpcServiceCallbackAdapter<NoticeType> handler) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$getNoticeType_52();
        Map<String,Object> __parameters__ = new HashMap<String,Object>();
        LinkedList<String> __oldValue__0 = new LinkedList<String>();
        __oldValue__0.addFirst(groupId);
        __parameters__.put("chatGroupId", __oldValue__0.poll());
        requestInfo.parameters = __parameters__;
        new RpcClientImpl<NoticeType>().doRequest(requestInfo, handler, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$toggleNoticeType_53() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/chat_group/member/toggle_notice_type";
        // 512 matches the methodType on the interface's toggleNoticeType; every other builder in
        // this class sets 256.
        requestInfo.methodType = 512;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
  }

  public final void toggleNoticeType(ToggleNoticeTypeBody toggleNoticeTypeBody,
      RpcServiceCallbackAdapter<NoticeType> handler) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$toggleNoticeType_53();
        // The map stays empty; the whole toggleNoticeTypeBody is set as bodyParameter instead of
        // being split into keys.
        Map<String,Object> __parameters__ = new HashMap<String,Object>();
        requestInfo.bodyParameter = toggleNoticeTypeBody;
        requestInfo.parameters = __parameters__;
        new RpcClientImpl<NoticeType>().doRequest(requestInfo, handler, object);
  }

  /**
   * Same path, method code, HTTPS flag and timeouts as the getMessageInfo builder.
   */
  private final RequestInfo buildRequestInfoMethodName$$getMessage_54() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/message";
        requestInfo.methodType = 256;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
  }

  /**
   * Puts the same six keys as getMessageInfo in the same way, so a call here with the same
   * arguments produces an identical request.
   */
  public final void getMessage(int recordType, String recordType1, boolean all,
      Long lastModifyTime, String direction, int pagesize,
      RpcServiceCallbackAdapter<List<PushMsg>> handler) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$getMessage_54();
        Map<String,Object> __parameters__ = new HashMap<String,Object>();
        LinkedList<Integer> __oldValue__0 = new LinkedList<Integer>();
        __oldValue__0.addFirst(recordType);
        __parameters__.put("recordType", __oldValue__0.poll());
        LinkedList<String> __oldValue__1 = new LinkedList<String>();
        __oldValue__1.addFirst(recordType1);
        __parameters__.put("recordTypeId", __oldValue__1.poll());
        LinkedList<Boolean> __oldValue__2 = new LinkedList<Boolean>();
        __oldValue__2.addFirst(all);
        __parameters__.put("all", __oldValue__2.poll());
        LinkedList<Long> __oldValue__3 = new LinkedList<Long>();
        __oldValue__3.addFirst(lastModifyTime);
        __parameters__.put("lastModifyTime", __oldValue__3.poll());
        LinkedList<String> __oldValue__4 = new LinkedList<String>();
        __oldValue__4.addFirst(direction);
        __parameters__.put("direction", __oldValue__4.poll());
        LinkedList<Integer> __oldValue__5 = new LinkedList<Integer>();
        __oldValue__5.addFirst(pagesize);
        __parameters__.put("pageSize", __oldValue__5.poll());
        requestInfo.parameters = __parameters__;
        new RpcClientImpl<List<PushMsg>>().doRequest(requestInfo, handler, object);
  }
}
