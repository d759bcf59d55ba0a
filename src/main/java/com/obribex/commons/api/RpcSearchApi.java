/*
 * Declares the client's search calls as an @Rpc interface. Each method names a path under /yb-api
 * through @RpcApi, maps its arguments to request keys through @RpcParam, and hands the result to
 * its last argument, a RpcServiceCallbackAdapter typed with the expected response. Nothing is
 * returned, so results arrive only through that callback. RpcSearchApi_Rpc implements every method
 * here by hard-coding each path and key into a RequestInfo, so a path or key changed here has to
 * be changed there too.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.DoctorIndexBean;
import com.obribex.commons.entity.response.NoteBean;
import com.obribex.commons.entity.response.SearchResultBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

/**
 * Several methods are overloaded on one name and one path. Java picks the overload from the static
 * count and types of the arguments, so argument order decides which keys are sent and which
 * response type the callback gets.
 */
@Rpc
public interface RpcSearchApi {

    /**
     * Sends content, recoveryPlanId, offline, pageNo and pageSize. offline is a primitive boolean,
     * so it always carries a value, while the Integer paging values may be passed as null.
     */
    @RpcApi(isHttps = true, value = "/yb-api/doctor/list")
    void doSearchDoctorForPlan(@RpcParam(name = "content") String content,
                               @RpcParam(name = "recoveryPlanId") String recoveryPlanId,
                               @RpcParam(name = "offline") boolean offline,
                               @RpcParam(name = "pageNo") Integer pageNo,
                               @RpcParam(name = "pageSize") Integer pageSize,
                               RpcServiceCallbackAdapter<List<NoteBean.DoctorSearchsBean>> callback);

    /**
     * Differs from the overload above only by drType, placed before pageNo. A call ending (..., 2,
     * 1, 20, cb) picks this overload and sends 2 as drType. A call ending (..., 1, 20, cb) picks
     * the other one and sends no drType at all.
     */
    @RpcApi(isHttps = true, value = "/yb-api/doctor/list")
    void doSearchDoctorForPlan(@RpcParam(name = "content") String content,
                               @RpcParam(name = "recoveryPlanId") String recoveryPlanId,
                               @RpcParam(name = "offline") boolean offline,
                               @RpcParam(name = "drType") Integer drType,
                               @RpcParam(name = "pageNo") Integer pageNo,
                               @RpcParam(name = "pageSize") Integer pageSize,
                               RpcServiceCallbackAdapter<List<NoteBean.DoctorSearchsBean>> callback);

    /**
     * Shares /yb-api/search/list with doSearchRequest but adds price and sends drType as a String.
     * The callback expects a NoteBean.
     */
    @RpcApi(isHttps = true, value = "/yb-api/search/list")
    void doSearchHealthPolicyDoctorRequest(@RpcParam(name = "keyword") String keyword,
                                           @RpcParam(name = "area") String area,
                                           @RpcParam(name = "drType") String drType,
                                           @RpcParam(name = "clinicLevel") String clinicLevel,
                                           @RpcParam(name = "price") String price,
                                           @RpcParam(name = "searchType") Integer searchType,
                                           @RpcParam(name = "sortType") Integer sortType,
                                           @RpcParam(name = "pageNo") Integer pageNo,
                                           @RpcParam(name = "pageSize") Integer pageSize,
                                           RpcServiceCallbackAdapter<NoteBean> callback);

    //index
    @RpcApi(isHttps = true, value = "/yb-api/doctor/index")
    void doSearchIndex(RpcServiceCallbackAdapter<DoctorIndexBean> callback);

    //search
    @RpcApi(isHttps = true, value = "/yb-api/search/list")
    void doSearchRequest(@RpcParam(name = "searchType") Integer searchType,
                         @RpcParam(name = "pageNo") Integer pageNo,
                         @RpcParam(name = "pageSize") Integer pageSize,
                         @RpcParam(name = "keyword") String keyword,
                         RpcServiceCallbackAdapter<SearchResultBean> callback);

    @RpcApi(isHttps = true, value = "/yb-api/search/list")
    void doSearchRequest(@RpcParam(name = "keyword") String searchContent,
                         @RpcParam(name = "searchType") Integer searchType,
                         RpcServiceCallbackAdapter<NoteBean> callback);

    /**
     * Told apart from the first doSearchRequest only by parameter order. doSearchRequest("abc", 1,
     * 1, 20, cb) lands here with a NoteBean callback, while doSearchRequest(1, 1, 20, "abc", cb)
     * lands on the SearchResultBean variant.
     */
    @RpcApi(isHttps = true, value = "/yb-api/search/list")
    void doSearchRequest(@RpcParam(name = "keyword") String searchContent,
                         @RpcParam(name = "searchType") Integer searchType,
                         @RpcParam(name = "pageNo") Integer pageNo,
                         @RpcParam(name = "pageSize") Integer pageSize,
                         RpcServiceCallbackAdapter<NoteBean> callback);

    /**
     * The widest search on this path, selected by its leading sickId and its count of eleven
     * request arguments. recoveryPlanType is an Integer and drType a String here, whereas
     * doSearchDoctorForPlan takes drType as an Integer.
     */
    @RpcApi(isHttps = true, value = "/yb-api/search/list")
    void doSearchRequest(@RpcParam(name = "sickId") String sickId,
                         @RpcParam(name = "keyword") String searchContent,
                         @RpcParam(name = "searchType") Integer searchType,
                         @RpcParam(name = "area") String area,
                         @RpcParam(name = "clinicLevel") String clinicLevel,
                         @RpcParam(name = "sortType") Integer sortType,
                         @RpcParam(name = "pageNo") Integer pageNo,
                         @RpcParam(name = "pageSize") Integer pageSize,
                         @RpcParam(name = "recoveryPlanType") Integer recoveryPlanType,
                         @RpcParam(name = "doctorLabel") String doctorLabel,
                         @RpcParam(name = "drType") String drType,
                         RpcServiceCallbackAdapter<NoteBean> callback);
}
