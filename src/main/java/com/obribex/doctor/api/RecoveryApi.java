/*
 * Declares the recovery-plan endpoints the doctor side calls: day and week reports, inquiry and
 * appraisal week details, an update of plan control info, and posting a seek-help conclusion. Each
 * method returns void and hands its result to the typed callback adapter passed last, and the
 * generic argument of that adapter fixes the response type. Arguments marked @RpcParam are sent
 * under the quoted name, while @RpcBody sends the whole object as the request body.
 * RecoveryApi_Rpc implements every declaration; where an annotation names no methodType it uses
 * 256, and where it names no timeouts it uses 20 * 1000.
 */
package com.obribex.doctor.api;

import com.obribex.commons.entity.request.CreateSeekHelpConclusionRequest;
import com.obribex.commons.entity.response.AsthmaFinalOpinionResponse;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.healthdata.ModifyPlanControlInfoCommand;
import com.obribex.doctor.ui.entity.healthdata.UserRecoveryDayReportVO;
import com.obribex.doctor.ui.entity.healthdata.UserRecoveryWeekReportEvaluate;
import com.obribex.doctor.ui.entity.healthdata.UserRecoveryWeekReportHelp;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;

@Rpc
public interface RecoveryApi {

    /**
     * 医生查看计划执行日报
     */
    @RpcApi(value = "/yb-api/recovery/doctor/report/day", isHttps = true, readTimeout = 20 * 1000, connectionTimeout = 20 * 1000, writeTimeout = 20 * 1000)
    void RecoveryDoctorReportDay(@RpcParam(name = "recoveryPlanStreamFormId") String recoveryPlanStreamFormId,
                                 @RpcParam(name = "date") String date,
                                 final RpcServiceDoctorCallbackAdapter<UserRecoveryDayReportVO> callback);
    /**
     * 医生查看问诊周报详情
     *
     * @param sessionId
     * @param week
     * @param all
     * @param lastModifyTime
     * @param rpcServiceCallbackAdapter
     */
    @RpcApi(value = "/yb-api/recovery/inquiry/doctor/detail", isHttps = true, readTimeout = 20 * 1000, connectionTimeout = 20 * 1000, writeTimeout = 20 * 1000)
    void getRecoveryInquiryDoctorDetail(@RpcParam(name = "sessionId") String sessionId,
                                        @RpcParam(name = "week") Integer week,
                                        @RpcParam(name = "all") boolean all,
                                        @RpcParam(name = "lastModifyTime") Long lastModifyTime,
                                        final RpcServiceDoctorCallbackAdapter<UserRecoveryWeekReportHelp> rpcServiceCallbackAdapter);

    /**
     * 医生查看执行周报详情
     *
     * @param planControlInfoId
     * @param week
     * @param rpcServiceCallbackAdapter
     */
    @RpcApi(value = "/yb-api/recovery/appraisal/doctor/detail", isHttps = true, readTimeout = 20 * 1000, connectionTimeout = 20 * 1000, writeTimeout = 20 * 1000)
    void getRecoveryAppraisalDoctorDetail(@RpcParam(name = "planControlInfoId") String planControlInfoId,
                                          @RpcParam(name = "week") Integer week,
                                          final RpcServiceDoctorCallbackAdapter<UserRecoveryWeekReportEvaluate> rpcServiceCallbackAdapter);
    /**
     * 获取医生周诊断
     */
    @RpcApi(value = "/yb-api/user/recovery/report/week", isHttps = true, readTimeout = 20 * 1000, connectionTimeout = 20 * 1000, writeTimeout = 20 * 1000)
    void userRecoveryReportWeek(@RpcParam(name = "firstDayOfWeek") String firstDayOfWeek,
                                @RpcParam(name = "planControlInfoId") String planControlInfoId,
                                @RpcParam(name = "userId") String userId,

                                final RpcServiceDoctorCallbackAdapter<UserRecoveryWeekReportEvaluate> rpcServiceCallbackAdapter);

    /**
     * Updates plan control info with the command object as the request body and methodType 512,
     * and receives a plain String. No timeouts are named here, and RecoveryApi_Rpc sets 20 * 1000
     * for all three.
     */
    @RpcApi(value = "/yb-api/recovery/plan_control_info", isHttps = true, methodType = 512)
    void ModifyPlanControlInfoCommand(@RpcBody ModifyPlanControlInfoCommand modifyPlanControlInfoCommand, RpcServiceDoctorCallbackAdapter<String> rpcServiceCallbackAdapter);


    /**
     * 帮助信息会诊结论
     */
    @RpcApi(value = "/yb-api/recovery/seek_help/conclusion", isHttps = true, methodType = 768)
    void doPostAsthmaHelpConclusionRequest(@RpcBody CreateSeekHelpConclusionRequest request,
                                           final RpcServiceDoctorCallbackAdapter<AsthmaFinalOpinionResponse> rpcServiceCallbackAdapter);
}
