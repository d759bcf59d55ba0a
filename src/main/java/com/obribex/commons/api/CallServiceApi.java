/*
 * Declares the telephone consultation calls under /yb-api/telephone_consult, all over HTTPS, with
 * each result delivered only through an RpcServiceCallbackAdapter. The four calls that carry a
 * request object send it as an @RpcBody with methodType 768. The four lookups each send one named
 * parameter and give no methodType.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.request.CallServiceReq;
import com.obribex.commons.entity.request.ConfirmCallReq;
import com.obribex.commons.entity.request.CreateCallReq;
import com.obribex.commons.entity.response.CallServiceDetail;
import com.obribex.commons.entity.response.CallServiceInfoRep;
import com.obribex.commons.entity.response.CallServiceRep;
import com.obribex.commons.entity.response.CallingServiceRep;
import com.obribex.commons.entity.response.CreateTelephoneRep;
import com.obribex.commons.entity.response.RecordInfo;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;

/**
 * confirmCallTime and confirmCallServiceFinish use thunder.network.impl.Void as their result type,
 * not the ReqCallBack.Void used by BookingServiceApi.
 */
@Rpc
public interface CallServiceApi {

    @RpcApi(value = "/yb-api/telephone_consult/create", isHttps = true, methodType = 768)
    void createTelephoneConsult(@RpcBody CreateCallReq createCallReq, RpcServiceCallbackAdapter<CreateTelephoneRep> callback);

    @RpcApi(value = "/yb-api/telephone_consult/confirm_call_time", isHttps = true, methodType = 768)
    void confirmCallTime(@RpcBody ConfirmCallReq callReq,RpcServiceCallbackAdapter<thunder.network.impl.Void> callback);

    @RpcApi(value = "/yb-api/telephone_consult/call", isHttps = true, methodType = 768)
    void startCallingService(@RpcBody CallServiceReq callServiceReq,RpcServiceCallbackAdapter<CallingServiceRep> callback);

    /**
     * Takes the same CallServiceReq body type as startCallingService; the two differ only in path
     * and result type.
     */
    @RpcApi(value = "/yb-api/telephone_consult/finish", isHttps = true, methodType = 768)
    void confirmCallServiceFinish(@RpcBody CallServiceReq callServiceReq,RpcServiceCallbackAdapter<thunder.network.impl.Void> callback);

    @RpcApi(value = "/yb-api/telephone_consult/record_info", isHttps = true)
    void doQueryRecordInfoRequest(@RpcParam(name ="requestId")  String requestId,RpcServiceCallbackAdapter<RecordInfo> callback);

    /**
     * The patient and doctor detail calls take the same telephoneConsultStreamFormId but read
     * different response classes, CallServiceDetail and CallServiceRep.
     */
    @RpcApi(value = "/yb-api/telephone_consult/detail_for_patient", isHttps = true)
    void getCallServiceDetailForPatient(@RpcParam(name ="telephoneConsultStreamFormId")  String telephoneConsultStreamFormId,RpcServiceCallbackAdapter<CallServiceDetail> callback);

    @RpcApi(value = "/yb-api/telephone_consult/detail_for_doctor", isHttps = true)
    void getCallServiceDetailForDoctor(@RpcParam(name ="telephoneConsultStreamFormId")  String telephoneConsultStreamFormId,RpcServiceCallbackAdapter<CallServiceRep> callback);

    /**
     * Keyed by doctorId rather than by a request or consult id, unlike the other lookups here.
     */
    @RpcApi(value = "/yb-api/telephone_consult/confirm", isHttps = true)
    void queryTelephoneConsultConfirm(@RpcParam(name ="doctorId") String doctorId,RpcServiceCallbackAdapter<CallServiceInfoRep> callback);
}
