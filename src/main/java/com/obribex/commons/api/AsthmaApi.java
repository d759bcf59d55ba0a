/*
 * Declares the asthma endpoints as annotated interface methods. The AsthmaApi_Rpc class turns each
 * annotation into a request description and hands it to the client together with the caller's
 * callback. Every method returns void, so the decoded response type reaches the caller only
 * through its RpcServiceCallbackAdapter.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.AsthmaInitInfoResultVO;
import com.obribex.commons.entity.AsthmaInitInfoVO;
import com.obribex.commons.entity.AsthmaTendencyDTO;
import com.obribex.commons.entity.OptionBean;
import com.obribex.commons.entity.request.AsthmaSymptomRequestBean;
import com.obribex.commons.entity.request.IncentiveInfoBean;
import com.obribex.commons.entity.request.IncentiveInfoRequestBean;
import com.obribex.commons.entity.request.SeizureRecordRequestBean;
import com.obribex.commons.entity.response.AsthmaGuarderIntroBean;
import com.obribex.commons.entity.response.AsthmaSymptomResponseBean;
import com.obribex.commons.entity.response.IncentiveInfoResponseBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;

@Rpc
public interface AsthmaApi {
    /**
     * Sends the whole AsthmaInitInfoVO as the request body with methodType 512. getAsthmaInfo
     * below reads the same path with no methodType set, and AsthmaApi_Rpc builds that call with
     * 256.
     */
    @RpcApi(value = "/yb-api/asthma/initInfo", methodType = 512, isHttps = true)
    void setAsthmaInfo(@RpcBody AsthmaInitInfoVO info, RpcServiceCallbackAdapter<AsthmaInitInfoResultVO> callback);

    @RpcApi(value = "/yb-api/asthma/initInfo", isHttps = true)
    void getAsthmaInfo(RpcServiceCallbackAdapter<AsthmaInitInfoVO> callback);

    /**
     * The two getBasicDoc overloads share one path and one response type. This one sends no query
     * parameters; the next one adds userId.
     */
    @RpcApi(value = "/yb-api/asthma/basicDoc", isHttps = true)
    void getBasicDoc(RpcServiceCallbackAdapter<AsthmaInitInfoVO> callback);

    @RpcApi(value = "/yb-api/asthma/basicDoc", isHttps = true)
    void getBasicDoc(@RpcParam(name = "userId")String userId,RpcServiceCallbackAdapter<AsthmaInitInfoVO> callback);

    /**
     * periodEndDay is a plain String and is passed through as given, so the caller must supply it
     * in whatever format the endpoint expects.
     */
    @RpcApi(value = "/yb-api/asthma/tendency", isHttps = true)
    void getTendency(@RpcParam(name = "userId") String userId,
                     @RpcParam(name = "periodEndDay") String periodEndDay,
                     RpcServiceCallbackAdapter<AsthmaTendencyDTO> callback);

    @RpcApi(value = "/yb-api/asthma/symptom",isHttps = true)
    void doGetAsthmaSymptoms(@RpcParam(name = "recoveryPlanStreamFormId")String recoveryPlanStreamFormId,
                             @RpcParam(name = "date") String date,RpcServiceCallbackAdapter<AsthmaSymptomResponseBean> callback);

    @RpcApi(value = "/yb-api/asthma/asthmaGuarderIntro",isHttps = true)
    void doGetAsthmaIntroduceRequest(@RpcParam(name = "doctorId")String doctorId,RpcServiceCallbackAdapter<AsthmaGuarderIntroBean> callback);

    @RpcApi(value = "/yb-api/asthma/symptom",methodType = 512,isHttps = true)
    void doPutAsthmaSymptomRequest(@RpcBody AsthmaSymptomRequestBean requestBean,RpcServiceCallbackAdapter<String> callback);

    /**
     * Same path and methodType as doPutAsthmaSymptomRequest. The two differ only in the bean that
     * is placed in the request body.
     */
    @RpcApi(value = "/yb-api/asthma/symptom",methodType = 512,isHttps = true)
    void doPutAsthmaSymptom(@RpcBody SeizureRecordRequestBean requestBean,RpcServiceCallbackAdapter<String> callback);

    /**
     * The list path is shared by two calls: this call writes an IncentiveInfoBean, and
     * doGetIncentiveInfoList reads a List<OptionBean>.
     */
    @RpcApi(value = "/yb-api/asthma/incentive_info/list",methodType = 512,isHttps = true)
    void doPutAsthmaIncentiveList(@RpcBody IncentiveInfoBean requestBean, RpcServiceCallbackAdapter<String> callback);

    @RpcApi(value = "/yb-api/asthma/incentive_info",methodType = 512,isHttps = true)
    void doPutAsthmaIncentiveInfo(@RpcBody IncentiveInfoRequestBean requestBean, RpcServiceCallbackAdapter<String> callback);

    /**
     * Sends two query parameters to the same path that doPutAsthmaIncentiveInfo writes with
     * methodType 512.
     */
    @RpcApi(value = "/yb-api/asthma/incentive_info",isHttps = true)
    void doGetIncentiveInfoRequest(@RpcParam(name = "recoveryPlanStreamFormId")String recoveryPlanStreamFormId,
                                   @RpcParam(name = "asthmaPlanDailyDataId")String asthmaPlanDailyDataId,
                                   RpcServiceCallbackAdapter<IncentiveInfoResponseBean> callback);

    @RpcApi(value = "/yb-api/asthma/incentive_info/list",isHttps = true)
    void doGetIncentiveInfoList(RpcServiceCallbackAdapter<List<OptionBean>> callback);
}
