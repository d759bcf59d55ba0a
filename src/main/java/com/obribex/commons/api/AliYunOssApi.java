/*
 * Declares one RPC call that returns a signed video URL string; the argument videoId is sent as
 * the query field infoListId.
 */
package com.obribex.commons.api;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;
import thunder.network.RpcServiceCallback;

@Rpc
public interface AliYunOssApi {

    @RpcApi(value = "/yb-api/aliyun_oss/get_signed_micro_classroom_video_url", isHttps = true)
    void getSignedMicroClassroomVideoUrl(@RpcParam(name = "infoListId") String videoId, RpcServiceCallback<String>
            callback);
}
