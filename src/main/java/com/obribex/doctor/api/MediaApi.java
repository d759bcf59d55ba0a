/*
 * Declares two annotated calls. The upload sends an UploadMediaListCommand as the request body
 * with methodType 768, and the query sends three named parameters with methodType 256.
 */
package com.obribex.doctor.api;

import com.obribex.commons.entity.UploadMediaListCommand;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.ListMedia;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;

@Rpc
public interface MediaApi {

    @RpcApi(methodType =768 ,value = "/yb-api/media/upload" ,isHttps = true)
    void MediaDoctorCardUpload(@RpcBody UploadMediaListCommand uploadMediaCommand, RpcServiceDoctorCallbackAdapter<Void> rpcServiceDoctorCallbackAdapter);

    /**
     * mediaClassificationId is a boxed Integer and so may be null, unlike the primitive int
     * businessType.
     */
    @RpcApi(methodType =256 ,value = "/yb-api/media/query_medias" ,isHttps = true)
    void QueryMedias(@RpcParam(name="businessType") int businessType,@RpcParam(name="businessId") String businessId,@RpcParam(name="mediaClassificationId")Integer mediaClassificationId, RpcServiceDoctorCallbackAdapter<ListMedia> rpcServiceDoctorCallbackAdapter);

}
