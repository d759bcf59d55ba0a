/*
 * Pulls four kinds of reference data from RPC services and stores each result locally: code
 * entries used for URL filtering, medicine base info, doctor departments and health record
 * options. Each public method starts one asynchronous call. Its success callback writes JSON into
 * SettingUtil or the TaskManager cache and records a version, and some methods also push the data
 * to an in-memory manager or to a listener. The calls rely on the service fields that are set when
 * the BaseModel constructor binds the object, and none of the methods checks for detachment.
 */
package com.obribex.commons.model;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.oblaria.ring.RingBus;
import com.obribex.commons.api.CodeEntryApi;
import com.obribex.commons.api.DbDataApi;
import com.obribex.commons.api.HealthRecordApi;
import com.obribex.commons.api.RpcMedicineApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.DbDoctorLabelsVO;
import com.obribex.commons.entity.HealthRecordOptionInfo;
import com.obribex.commons.entity.response.CodeEntryBean;
import com.obribex.commons.entity.response.MedicationBaseInfoResponse;
import com.obribex.commons.manager.FilterManager;
import com.obribex.commons.manager.HealthOptionsManager;
import com.obribex.commons.task.TaskManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.annotations.RpcService;

public class AutoTaskModel extends BaseModel {

    /**
     * Filled by binding during the BaseModel constructor. A field initializer added here would run
     * after that binding and overwrite the value.
     */
    @RpcService
    protected CodeEntryApi mCodeEntryApi;

    public void doSyncWhiteListUrlRequest(Context mContext, String type, final String version) {
        // An empty or null type sends no request, so the stored version stays as it was.
        if (!TextUtils.isEmpty(type)) {
            mCodeEntryApi.getCodeEntry(type, new RpcServiceCallbackAdapter<List<CodeEntryBean>>(mContext) {
                @Override
                public void success(List<CodeEntryBean> response) {
                    // A null or empty list leaves the saved URLs and the filter's list untouched.
                    if (response != null && response.size() > 0) {
                        SettingUtil.saveAdBlackListUrls(JSON.toJSONString(response));
                        FilterManager.getInstance().refreshWhiteListUrls(response);
                    }
                    // This sits outside the size check, so a successful call that returns an empty
                    // list still marks this version as synced.
                    SettingUtil.saveWhiteListVersion(version);
                }
            });
        }
    }

    @RpcService
    protected RpcMedicineApi mRpcMedicineApi;

    public void doSyncMedicineBaseInfoV3(Context mContext, String version) {
        mRpcMedicineApi.doGetMedicineBaseInfoListV2(version, new RpcServiceCallbackAdapter<MedicationBaseInfoResponse>(mContext) {
            @Override
            public void success(MedicationBaseInfoResponse response) {
                if (response != null) {
                    SettingUtil.saveAssociationMedicineBaseInfo(JSON.toJSONString(response));
                    // Stores the version reported in the response, not the version passed in, so
                    // the two can differ.
                    SettingUtil.saveAssociationMedicineBaseInfoVersion(response.version);
                    /**
                     * 清空最近添加的药品
                     */
                    SettingUtil.saveRecentlyUsedAssociationMedicineBaseInfo("RECENTLY_USED_MEDICINE_IM", Collections.EMPTY_LIST);
                    SettingUtil.saveRecentlyUsedAssociationMedicineBaseInfo("RECENTLY_USED_MEDICINE_ADULT_OTHER", Collections.EMPTY_LIST);
                    SettingUtil.saveRecentlyUsedAssociationMedicineBaseInfo("RECENTLY_USED_MEDICINE_CHILD_OTHER", Collections.EMPTY_LIST);
                }
                // Hands the response to RingBus under this key even when it is null.
                RingBus.registerFilter("MEDICINE_ASSOCIATION_RING_KEY", response);
            }
        });
    }

    @RpcService
    protected DbDataApi mDbDataApi;

    public void doSyncDepartmentInfo(final Context mContext, String version) {
        mDbDataApi.getDoctorDepartments(version, new RpcServiceCallbackAdapter<DbDoctorLabelsVO.DbDoctorDepartmentsVO>(mContext) {
            @Override
            public void success(DbDoctorLabelsVO.DbDoctorDepartmentsVO response) {
                // An empty or missing department list is ignored, so the previous version and
                // cache are kept.
                if (response != null && response.departments != null && response.departments.size() > 0) {
                    SettingUtil.setDepartmentsVersion(response.version);
                    TaskManager.getInstance(mContext).saveCacheStr("DEPART_KEY", JSON.toJSON(response).toString());
                }
            }
        });
    }

    @RpcService
    protected HealthRecordApi mHealthRecordApi;

    public void doSyncHealthRecordOptions(final Context mContext, final HealthOptionsManager.SyncSuccessListener listener) {
        // Unlike the other calls in this class, this adapter is built without a Context.
        mHealthRecordApi.doGetHealthRecordOptions(new RpcServiceCallbackAdapter<HealthRecordOptionInfo>() {
            @Override
            public void success(HealthRecordOptionInfo healthRecordOptionInfo) {
                if (healthRecordOptionInfo != null) {
                    // Builds a reverse index from each option key to the disease group that
                    // contains it. For example, diseases {"g1": {"a": .., "b": ..}} yields dealMap
                    // {"a": "g1", "b": "g1"}. A key that appears in two groups keeps whichever
                    // group is visited last.
                    healthRecordOptionInfo.dealMap = new HashMap<String, String>();
                    for (Map.Entry<String, Map<String, String>> entry : healthRecordOptionInfo.diseases.entrySet()) {
                        for (Map.Entry<String, String> entry1 : entry.getValue().entrySet()) {
                            healthRecordOptionInfo.dealMap.put(entry1.getKey(), entry.getKey());
                        }
                    }

                    // The version and cache are written first, then the listener is told, and only
                    // then does HealthOptionsManager refresh.
                    SettingUtil.setHealthRecordOptionsVersion(healthRecordOptionInfo.healthRecordOptionsVersion);
                    TaskManager.getInstance(mContext).saveCacheStr("HEALTH_RECORD_OPTIONS_STR", JSON.toJSON(healthRecordOptionInfo).toString());
                    if (listener != null) listener.onSuccess(healthRecordOptionInfo);
                    HealthOptionsManager.getInstance().refreshOptions(healthRecordOptionInfo);
                } else {
                    // A null payload is reported to the listener as a failure.
                    if (listener != null) listener.failed();
                }
            }

            @Override
            public void failed(String code, String message) {
                // The adapter's own failure handling runs first, and then the listener is told.
                super.failed(code, message);
                if (listener != null) listener.failed();
            }
        });
    }
}
