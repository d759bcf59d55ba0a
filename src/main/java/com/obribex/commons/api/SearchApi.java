/*
 * Declares another @Rpc search interface on the same /yb-api paths, in the same style: @RpcApi
 * names the path, @RpcParam maps arguments to keys, and the result comes back only through the
 * trailing RpcServiceCallbackAdapter. Beside the calls RpcSearchApi also has, it adds an
 * input-word lookup, a call whose MapBean argument is marked @RpcBody, and doctor searches on
 * /yb-api/doctor/search/list. Those doctor searches answer with a list of
 * NoteBean.DoctorSearchsBean instead of a NoteBean. Because overloads share names, the count and
 * order of the arguments pick both the path and the response type.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.InputWordBean;
import com.obribex.commons.entity.MapBean;
import com.obribex.commons.entity.response.DoctorIndexBean;
import com.obribex.commons.entity.response.NoteBean;
import com.obribex.commons.entity.response.SearchResultBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;

/**
 * Methods here share names with RpcSearchApi but not always its parameters, keys or paths, so each
 * call moved between the two interfaces has to be checked on its own.
 */
@Rpc
public interface SearchApi {

    /**
     * Same path and keys as the five-argument doSearchDoctorForPlan in RpcSearchApi.
     */
    @RpcApi(isHttps = true, value = "/yb-api/doctor/list")
    void doSearchDoctorForPlan(@RpcParam(name = "content") String content,
                               @RpcParam(name = "recoveryPlanId") String recoveryPlanId,
                               @RpcParam(name = "offline") boolean offline,
                               @RpcParam(name = "pageNo") Integer pageNo,
                               @RpcParam(name = "pageSize") Integer pageSize,
                               RpcServiceCallbackAdapter<List<NoteBean.DoctorSearchsBean>> callback);

    /**
     * One extra Integer selects this overload; the first of the three trailing Integers then
     * becomes drType.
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
     * Beyond the RpcSearchApi version, this one also sends openServiceType and loadUserDoctors.
     * loadUserDoctors is a boxed Boolean, so callers can pass null, whereas offline in
     * doSearchDoctorForPlan is a primitive.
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
                                           @RpcParam(name = "openServiceType") Integer openServiceType,
                                           @RpcParam(name = "loadUserDoctors") Boolean loadUserDoctors,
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

    /**
     * The only doSearchRequest overload here on /yb-api/search/list that answers with NoteBean.
     * The SearchResultBean variant above differs by taking searchType first and keyword last.
     */
    @RpcApi(isHttps = true, value = "/yb-api/search/list")
    void doSearchRequest(@RpcParam(name = "keyword") String searchContent,
                         @RpcParam(name = "searchType") Integer searchType,
                         @RpcParam(name = "pageNo") Integer pageNo,
                         @RpcParam(name = "pageSize") Integer pageSize,
                         RpcServiceCallbackAdapter<NoteBean> callback);

    /**
     * Goes to /yb-api/doctor/search/list instead of search/list, and answers with a list of
     * DoctorSearchsBean. minServicePrice is a primitive double, so callers must pass a number, for
     * example 0.0, and cannot leave it null as they can the String and Integer filters.
     */
    @RpcApi(isHttps = true, value = "/yb-api/doctor/search/list")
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
                         @RpcParam(name = "serviceClasses") String serviceClasses,
                         @RpcParam(name = "doctorIds") String doctorIds,
                         @RpcParam(name = "minServicePrice") double minServicePrice,
                         RpcServiceCallbackAdapter<List<NoteBean.DoctorSearchsBean>> callback);

    /**
     * Identical to the overload above plus deptName and hospitalClass at the end, so those two
     * extra arguments are what select it. The Java name is deptName, but the key sent is the
     * lowercase deptname.
     */
    @RpcApi(isHttps = true, value = "/yb-api/doctor/search/list")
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
                         @RpcParam(name = "serviceClasses") String serviceClasses,
                         @RpcParam(name = "doctorIds") String doctorIds,
                         @RpcParam(name = "minServicePrice") double minServicePrice,
                         @RpcParam(name = "deptname") String deptName,
                         @RpcParam(name = "hospitalClass") Integer hospitalClass,
                         RpcServiceCallbackAdapter<List<NoteBean.DoctorSearchsBean>> callback);

    /**
     * Uses its own path, associating_input_word, sends only searchType and keyword, and answers
     * with an InputWordBean.
     */
    @RpcApi(isHttps = true,value = "/yb-api/search/associating_input_word")
    void doSearchInputWordRequest(@RpcParam(name = "searchType") Integer searchType,
                                  @RpcParam(name = "keyword") String keyword,
                                  RpcServiceCallbackAdapter<InputWordBean> callback);

    @RpcApi(isHttps = true, value = "/yb-api/search/list")
    void doTestMap(@RpcBody MapBean mapBean,RpcServiceCallbackAdapter<String> callback);

}
