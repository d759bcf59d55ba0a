/*
 * Shows a logged-in user's account summary (cumulative amount, count, duration and favorable rate)
 * in four CustomTradRecordView tiles. Thunder.bind in the constructor fills the api field.
 * loadDataFromCache shows a cached summary and then calls the api, which caches the fresh summary
 * as JSON and shows it again. The doctor-team flag selects both the request argument and a
 * separate cache key. Nothing loads unless LoginManager reports a login.
 */
package com.obribex.doctor.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.widget.custom.CustomTradRecordView;
import com.obribex.doctor.R;
import com.obribex.doctor.api.UserApi;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.EBSummaryInfo;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class TradRecordLayout extends LinearLayout {

    private CustomTradRecordView money_code_view;
    private CustomTradRecordView count_code_view;
    private CustomTradRecordView time_code_view;
    private CustomTradRecordView praise_code_view;
    private Context context;
    /**
     * Base cache key; the flag is appended as text, so keys end in "true" or "false" and team and
     * personal summaries never overwrite each other.
     */
    private static final String cacheName = ReqEnum.QUERYACCOUNTSUMMARYINFO.actionName;
    /**
     * Filled by Thunder.bind in the constructor; TradRecordLayout_Thunder sets it to a
     * UserApi_Rpc.
     */
    @RpcService
    UserApi api;

    public TradRecordLayout(Context context) {
        // Delegates so that Thunder.bind and the context assignment run for both constructors.
        this(context, null);
    }

    public TradRecordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Thunder.bind(this);
        this.context = context;
    }

    private void initViews() {
        money_code_view = (CustomTradRecordView) findViewById(R.id.money_code_view);
        count_code_view = (CustomTradRecordView) findViewById(R.id.count_code_view);
        time_code_view = (CustomTradRecordView) findViewById(R.id.time_code_view);
        praise_code_view = (CustomTradRecordView) findViewById(R.id.praise_code_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void loadDataFromNet(final boolean isDoctorTeamLayout) {
        if(LoginManager.getInstance().isLogin()) {
            // A team layout sends "1"; otherwise the argument is null.
            api.getAccountSummaryInfo(isDoctorTeamLayout ? "1" : null, new RpcServiceDoctorCallbackAdapter<EBSummaryInfo>(context) {
                @Override
                public void success(EBSummaryInfo summaryInfo) {
                    if(summaryInfo!=null){
                        // Saved under the same key that loadDataFromCache queries, so the next
                        // cache load shows this summary first.
                        TaskManager.getInstance(context).saveCacheStr(cacheName+isDoctorTeamLayout,JSONObject.toJSONString(summaryInfo));
                        dealData(summaryInfo);
                    }
                }
            });
        }
    }

    /**
     * Defaults to the personal, non-team summary.
     */
    public void loadDataFromCache() {
        loadDataFromCache(false);
    }

    public void loadDataFromCache(final boolean isDoctorTeamLayout) {
        if(LoginManager.getInstance().isLogin()){
            TaskManager.getInstance(context).queryCache(cacheName + isDoctorTeamLayout, new CacheStrGetTask.CacheStringListener<EBSummaryInfo>() {

                @Override
                public void onCacheStringFinish(EBSummaryInfo datas) {
                    // dealData ignores null, so a missing cache leaves the tiles unchanged; the
                    // network request still follows.
                    dealData(datas);
                    loadDataFromNet(isDoctorTeamLayout);
                }
            });
        }
    }

    private void dealData(EBSummaryInfo summaryInfo) {
        if (summaryInfo != null) {
            // Two decimal places, e.g. 12.5 becomes "12.50".
            money_code_view.getBottomInfoTV().setText(String.format("%.2f", summaryInfo.getCumulativeAmount()));
            money_code_view.getBottomInfoTV().setTextColor(getResources().getColor(R.color.orange));
            count_code_view.getBottomInfoTV().setText(String.format("%s", summaryInfo.getNumberTimes()));
            count_code_view.getBottomInfoTV().setTextColor(getResources().getColor(R.color.tag_textcolor));
            time_code_view.getBottomInfoTV().setText(String.format("%s", summaryInfo.getDuration()));
            time_code_view.getBottomInfoTV().setTextColor(getResources().getColor(R.color.tag_textcolor));
            // A rate of zero or below is shown as "100%", e.g. 0 gives "100%" while 87 gives
            // "87%".
            praise_code_view.getBottomInfoTV().setText(String.format("%s", (summaryInfo.getFavorableRate() > 0 ? summaryInfo.getFavorableRate() : 100) + "%"));
            praise_code_view.getBottomInfoTV().setTextColor(getResources().getColor(R.color.orange));
        }
    }
}
