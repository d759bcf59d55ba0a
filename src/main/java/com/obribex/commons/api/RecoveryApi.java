/*
 * Declares the recovery plan, doctor contact, ordering and sharing calls as annotated interface
 * methods. Each @RpcApi gives a path and isHttps true, and some add methodType 512 or 768.
 * @RpcParam names become request parameters, and @RpcBody marks an object sent as the body. Every
 * method returns void and delivers its result through a typed RpcServiceCallbackAdapter passed as
 * the last argument. Several paths are declared more than once with different arguments or types,
 * so the path alone does not pick the method.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.DoctorStatusResponseBean2;
import com.obribex.commons.entity.UserShareModel;
import com.obribex.commons.entity.request.CustomAsthmaCommandRequestBean;
import com.obribex.commons.entity.request.RecoveryTargetRequestBean;
import com.obribex.commons.entity.request.RehabilitationOrderRequest;
import com.obribex.commons.entity.request.ShareCommand;
import com.obribex.commons.entity.response.AsthmaPurchaseInfo;
import com.obribex.commons.entity.response.ClinicRecordBean;
import com.obribex.commons.entity.response.CreateOrderResponseBean;
import com.obribex.commons.entity.response.DoctorStatusResponseBean;
import com.obribex.commons.entity.response.HealthPolicyResponseBean;
import com.obribex.commons.entity.response.ReMassServiceInfoBean;
import com.obribex.commons.entity.response.RecoveryDetailResponseBean;
import com.obribex.commons.entity.response.RecoveryRecordBean;
import com.obribex.commons.entity.response.RecoveryTargetResponseBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;

@Rpc
public interface RecoveryApi {

    /**
     * Both contact-doctor status methods use the same path. This one sends userActionId and gets a
     * DoctorStatusResponseBean, while doGetContactDoctorStatus2 sends doctorId, emergencyId and
     * pefId instead and gets a DoctorStatusResponseBean2.
     */
    @RpcApi(value = "/yb-api/recovery/contact_doctor/status", isHttps = true)
    void doGetContactDoctorStatus(@RpcParam(name = "recoveryPlanStreamFormId") String recoveryPlanStreamFormId,
                                  @RpcParam(name = "extraMedicineId") String extraMedicineId,
                                  @RpcParam(name = "userActionId") String userActionId,
                                  RpcServiceCallbackAdapter<DoctorStatusResponseBean> callback);

    @RpcApi(value = "/yb-api/recovery/contact_doctor/status", isHttps = true)
    void doGetContactDoctorStatus2(@RpcParam(name = "recoveryPlanStreamFormId") String recoveryPlanStreamFormId,
                                   @RpcParam(name = "extraMedicineId") String extraMedicineId,
                                   @RpcParam(name = "doctorId") String doctorId,
                                   @RpcParam(name = "emergencyId") String emergencyId,
                                   @RpcParam(name = "pefId") String pefId,
                                   RpcServiceCallbackAdapter<DoctorStatusResponseBean2> callback);

    /**
     * Overloaded with the next method on the same path; this form leaves out the doing filter. The
     * parameters are boxed Integer, so the signature accepts null.
     */
    @RpcApi(value = "/yb-api/recovery/record/list", isHttps = true)
    void doGetRecoveryRecordsRequest(@RpcParam(name = "pageNo") Integer pageNo,
                                     @RpcParam(name = "pageSize") Integer pageSize,
                                     RpcServiceCallbackAdapter<List<RecoveryRecordBean>> callback);

    /**
     * Passing doing is the only difference from the two-argument page form; the callback type is
     * the same list of RecoveryRecordBean.
     */
    @RpcApi(value = "/yb-api/recovery/record/list", isHttps = true)
    void doGetRecoveryRecordsRequest(@RpcParam(name = "pageNo") Integer pageNo,
                                     @RpcParam(name = "pageSize") Integer pageSize,
                                     @RpcParam(name = "doing") Boolean doing,
                                     RpcServiceCallbackAdapter<List<RecoveryRecordBean>> callback);

    /**
     * Takes doctorId and doctorTeamId as separate parameters; doGetAsthmaPurchaseInfo below uses
     * the identical pair.
     */
    @RpcApi(value = "/yb-api/recovery/rehabilitation_service_info", isHttps = true)
    void doGetRehabilitationServiceInfo(@RpcParam(name = "doctorId") String doctorId, @RpcParam(name = "doctorTeamId") String doctorTeamId, RpcServiceCallbackAdapter<ReMassServiceInfoBean> callback);

    @RpcApi(value = "/yb-api/recovery/asthma_purchase_info", isHttps = true)
    void doGetAsthmaPurchaseInfo(@RpcParam(name = "doctorId") String doctorId, @RpcParam(name = "doctorTeamId") String doctorTeamId, RpcServiceCallbackAdapter<AsthmaPurchaseInfo> callback);

    /**
     * The two order methods send different body types to different paths but share
     * CreateOrderResponseBean as the result.
     */
    @RpcApi(value = "/yb-api/recovery/rehabilitation_order", isHttps = true, methodType = 768)
    void doPostRehabilitationOrder(@RpcBody RehabilitationOrderRequest rehabilitationOrderRequest, RpcServiceCallbackAdapter<CreateOrderResponseBean> callback);

    @RpcApi(value = "/yb-api/recovery/asthma_order", isHttps = true, methodType = 768)
    void doPostRecoveryOrder(@RpcBody CustomAsthmaCommandRequestBean bodyParameter, RpcServiceCallbackAdapter<CreateOrderResponseBean> callback);

    /**
     * 获取康复计划列表
     */
    @RpcApi(value = "/yb-api/recovery/list", isHttps = true)
    void doRecoveryListRequest(@RpcParam(name = "doctorId") String doctorId,
                               @RpcParam(name = "type") Integer type,
                               RpcServiceCallbackAdapter<List<HealthPolicyResponseBean>> callback);

    /**
     * 康复计划详情
     */
    @RpcApi(value = "/yb-api/recovery/detail", isHttps = true)
    void doRecoveryDetailRequest(@RpcParam(name = "planId") String planId,
                                 RpcServiceCallbackAdapter<RecoveryDetailResponseBean> callback
    );

    /**
     * Writes the target with methodType 512 and a body; the read at the same path below omits
     * methodType and sends only recoveryPlanStreamFormId.
     */
    @RpcApi(value = "/yb-api/recovery/target", isHttps = true, methodType = 512)
    void doPutRecoveryTargetRequest(@RpcBody RecoveryTargetRequestBean bodyParameter, RpcServiceCallbackAdapter<String> rpcServiceCallbackAdapter);

    @RpcApi(value = "/yb-api/recovery/target", isHttps = true)
    void doGetRecoveryTargetRequest(
            @RpcParam(name = "recoveryPlanStreamFormId") String recoveryPlanStreamFormId,
            RpcServiceCallbackAdapter<RecoveryTargetResponseBean> rpcServiceCallbackAdapter
    );

    //分享实例
    @RpcApi(value = "/yb-api/user/share", isHttps = true, methodType = 768)
    void share(
            @RpcParam(name = "shareChannel") String shareChannel,
            @RpcParam(name = "shareUrl") String shareUrl,
            @RpcParam(name = "shareType") int shareType,
            @RpcParam(name = "shareTypeId") String shareTypeId,
            RpcServiceCallbackAdapter<UserShareModel> rpcServiceCallbackAdapter);


    //分享通用接口
    @RpcApi(value = "/yb-api/user/share", isHttps = true, methodType = 768)
    void userShare(
            @RpcParam(name = "shareChannel") String shareChannel,
            @RpcParam(name = "shareUrl") String shareUrl,
            RpcServiceCallbackAdapter<UserShareModel> rpcServiceCallbackAdapter);

    /**
     * Paging here uses pageNum and numPerPage, not the pageNo and pageSize names of the recovery
     * record list, so the parameter names must stay as written.
     */
    @RpcApi(value = "/yb-api/recovery/appraisal/doctor/list", isHttps = true)
    void doGetAppraisalDoctorList(@RpcParam(name = "pageNum") Integer pageNum,
                                  @RpcParam(name = "numPerPage") Integer numPerPage,
                                  RpcServiceCallbackAdapter<List<ClinicRecordBean>> rpcServiceCallbackAdapter
    );

    @RpcApi(value = "/yb-api/user/share", isHttps = true, methodType = 768)
    void doShare(@RpcBody ShareCommand shareCommand, RpcServiceCallbackAdapter<UserShareModel> rpcServiceCallbackAdapter);

}
