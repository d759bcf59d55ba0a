/*
 * Declares doctor and consultation-record endpoints for the thunder RPC layer, implemented by
 * RpcDoctorApi_Rpc. The callbacks are plain RpcServiceCallback, so the adapter's status handling
 * applies only when a caller passes one.
 */
package com.obribex.commons.api.rpc;

import com.obribex.commons.entity.EBDoctorService;
import com.obribex.commons.entity.response.DoctorBriefInfoBean;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.entity.response.DoctorInquiryRecordBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;
import thunder.network.RpcServiceCallback;

@Rpc
public interface RpcDoctorApi {

    /**
     * The Java parameter name differs, but the value is sent as doctorId.
     */
    @RpcApi(value = "/yb-api/doctor/improvised_info", isHttps = true)
    void getDoctorBriefInfo(@RpcParam(name = "doctorId") String doctorIdString, RpcServiceCallback<DoctorBriefInfoBean> callback);

    /**
     * Paged lookup: the doctor id plus pageNo and pageSize go out as query parameters.
     */
    @RpcApi(value = "/yb-api/doctor/detail", isHttps = true)
    void getDoctorDetailInfo(@RpcParam(name = "doctorId") String doctorIdString, @RpcParam(name = "pageNo") int pageNo, @RpcParam(name = "pageSize") int pageSize, RpcServiceCallback<DoctorDTO> callback);

    /**
     * methodType 512 is used only here among these endpoints, and the service object is sent as
     * the body.
     */
    @RpcApi(value = "/yb-api/doctor/doctor_service_info", isHttps = true, methodType = 512)
    void updateDoctorServiceInfo(@RpcBody EBDoctorService ebDoctorService, RpcServiceCallback<String> callback);

    /**
     * Page numbers only; the records belong to no doctor id given in the call.
     */
    @RpcApi(value = "/yb-api/consultation/records/list", isHttps = true)
    void getDoctorConsultationRecords(@RpcParam(name = "pageNo") int pageNo, @RpcParam(name = "pageSize") int pageSize, RpcServiceCallback<List<DoctorInquiryRecordBean>> callback);
}
