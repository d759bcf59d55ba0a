/*
 * Declares two HTTPS calls that take no arguments: one reads /yb-api/signed/details into a
 * SignDetailResponseBean, the other calls /yb-api/signed/sign with methodType 768 and a
 * SignResponseBean reply.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.SignDetailResponseBean;
import com.obribex.commons.entity.response.SignResponseBean;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;

@Rpc
public interface SignApi {
  @RpcApi(isHttps=true, value="/yb-api/signed/details")
  public void doGetSingedDetailsRequest(RpcServiceCallbackAdapter<SignDetailResponseBean> callback);

  @RpcApi(isHttps=true, methodType=768, value="/yb-api/signed/sign")
  public void doPostSignRequest(RpcServiceCallbackAdapter<SignResponseBean> callback);
}
