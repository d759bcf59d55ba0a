/*
 * Sends asthma symptom, incentive and type data to the server through the bound AsthmaApi, and
 * reads incentive lists back. Callers fill the public fields recordRequestBean, incentiveInfoBean
 * or asthmaTypeOptions first. The matching method then hands that field to the API with a
 * RpcServiceCallbackAdapter built on mContext. mAsthmaMassApi is assigned only by
 * SymptomModel_Thunder.bind, so binding must happen before any request method is called.
 */
package com.obribex.commons.model;

import android.content.Context;

import com.obribex.commons.api.AsthmaApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.AsthmaInitInfoResultVO;
import com.obribex.commons.entity.AsthmaInitInfoVO;
import com.obribex.commons.entity.OptionBean;
import com.obribex.commons.entity.request.IncentiveInfoBean;
import com.obribex.commons.entity.request.SeizureRecordRequestBean;
import com.obribex.commons.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import thunder.annotations.RpcService;
import thunder.network.RpcServiceCallback;

public class SymptomModel extends BaseModel{

    private Context mContext;
    /**
     * Filled by SymptomModel_Thunder.bind and set to null by unbind; every request method
     * dereferences it without a check.
     */
    @RpcService
    AsthmaApi mAsthmaMassApi;

    /**
     * Options whose select flag is set become 1-based positions in save; when this is null, save
     * sends nothing.
     */
    public ArrayList<OptionBean> asthmaTypeOptions;

    /**
     * Must be set before doPutAsthmaSymptom, which sends it as is.
     */
    public SeizureRecordRequestBean recordRequestBean;

    public IncentiveInfoBean incentiveInfoBean;

    public SymptomModel(Context context) {
        mContext = context;
    }

    /**
     * 上报哮喘记录
     */
    public void doPutAsthmaSymptom(final RpcServiceCallback<String> addSeizureRecordCallback){
        // Results are relayed to the caller's callback: success goes to onSuccess, and failure
        // goes to onFailed with the same code and text.
        mAsthmaMassApi.doPutAsthmaSymptom(recordRequestBean, new RpcServiceCallbackAdapter<String>(mContext){
            @Override
            public void success(String beans) {
                addSeizureRecordCallback.onSuccess(beans);
            }

            @Override
            public void onFailed(String code, String displayInfo) {
               addSeizureRecordCallback.onFailed(code,displayInfo);
            }
        });
    }

    /**
     * 上报哮喘决定历史
     */
    public void doPutAsthmaIncentiveList(){
        // Without a bean nothing is sent; the server reply is ignored.
        if (incentiveInfoBean != null) {
            mAsthmaMassApi.doPutAsthmaIncentiveList(incentiveInfoBean, new RpcServiceCallbackAdapter<String>(mContext) {
                @Override
                public void success(String data) {
                }
            });
        }
    }

    /**
     * 获取哮喘决定历史
     */
    public void doGetIncentiveInfoList(final RpcServiceCallbackAdapter<List<OptionBean>> callbackWithToast){
        // Wraps the caller's adapter so both the result list and failures pass straight through to
        // it.
        mAsthmaMassApi.doGetIncentiveInfoList(new RpcServiceCallbackAdapter<List<OptionBean>>(mContext) {
            @Override
            public void success(List<OptionBean> incentiveInfoBeans) {
                callbackWithToast.success(incentiveInfoBeans);
            }

            @Override
            public void failed(String errorCode, String displayInfo) {
                callbackWithToast.failed(errorCode,displayInfo);
            }
        });
    }

    public void save(int saveType) {
        if (asthmaTypeOptions != null) {
            AsthmaInitInfoVO asthmaAnswerBean = new AsthmaInitInfoVO();
            ArrayList<Integer> asthmaTypes = new ArrayList<>();
            // Positions are 1-based: with three options where the first and third are selected,
            // asthmaTypes becomes [1, 3]; with none selected, an empty list is still sent.
            for (int i = 0; i < asthmaTypeOptions.size(); i++) {
                if (asthmaTypeOptions.get(i).select)
                    asthmaTypes.add(i + 1);
            }
            asthmaAnswerBean.saveType = saveType;
            asthmaAnswerBean.asthmaTypeOptions = asthmaTypes;
            mAsthmaMassApi.setAsthmaInfo(asthmaAnswerBean, new RpcServiceCallbackAdapter<AsthmaInitInfoResultVO>(mContext) {
                @Override
                public void success(AsthmaInitInfoResultVO asthmaAnswerVO) {
                }

                @Override
                public void failed(String errorCode, String displayInfo) {
                    // Keeps the adapter's default failure handling, then adds a short save-failed
                    // toast.
                    super.failed(errorCode, displayInfo);
                    ToastUtil.toastShortShow(mContext, "保存失败");
                }
            });
        }
    }
}
