/*
 * Loads one offline consultation by the id passed in the intent and shows the applicant,
 * recommended doctor, time, address, status text and remarks. From here the doctor can refuse or
 * go on to accept. onCreate runs initViews before initData because the response callback writes
 * into those views, and runs parseIntentBundle before initData because the request needs
 * recordTypeId. Refusing posts accept=false directly and closes on success. Accepting needs the
 * detail to have loaded first, so expertTime is set, and then opens DoctorOfflineApplyActivity
 * with the id and the time.
 */
package com.obribex.doctor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.JsonUtils;
import com.obribex.commons.util.LogUtil;
import com.obribex.commons.util.Utils;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.component.InquiryPurposeLayout;
import com.obribex.doctor.ui.entity.DoctorOfflineDetailModle;
import com.lidroid.xutils.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 线下会诊页面
 */
public class DoctorOfflineDetailActivity extends EBBaseActivity implements View.OnClickListener {

    Context context = this;
    TextView shenqingzhe;
    TextView tuijianyishen;
    TextView huizhentime;
    TextView huizhenadd;
    /**
     * Stays null until the detail request succeeds; the accept button checks it.
     */
    String expertTime;
    Button button_refuse;
    Button button_accept;
    TextView tv_state;
    LinearLayout layout_button;
    private InquiryPurposeLayout inquiryPurposeLayout;
    String recordTypeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctorofflinedetail);
        initViews();
        parseIntentBundle();
        initData();
    }

    private void parseIntentBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            this.recordTypeId = intent.getStringExtra("recordTypeId");
            // The id is logged at error level.
            LogUtil.e(this.getClass().getSimpleName(), "recordTypeId----->" + recordTypeId);
        }
    }

    private void initViews() {
        shenqingzhe = (TextView) findViewById(R.id.shenqingzhe);
        tuijianyishen = (TextView) findViewById(R.id.tuijianyishen);
        huizhentime = (TextView) findViewById(R.id.huizhentime);
        huizhenadd = (TextView) findViewById(R.id.huizhenadd);
        inquiryPurposeLayout = (InquiryPurposeLayout) findViewById(R.id.inquiry_purpose);
        clearLeftMargin(inquiryPurposeLayout.getGridView());
        clearLeftMargin(inquiryPurposeLayout.getWordTextView());
        clearLeftMargin(inquiryPurposeLayout.getVoice_info());
        button_refuse = (Button) findViewById(R.id.button_refuse);
        button_accept = (Button) findViewById(R.id.button_accept);
        tv_state = (TextView) findViewById(R.id.tv_state);
        button_accept.setOnClickListener(this);
        button_refuse.setOnClickListener(this);
        layout_button = (LinearLayout) findViewById(R.id.layout_button);
    }

    /**
     * Casts to LinearLayout.LayoutParams, so each view passed in must be laid out inside a
     * LinearLayout; only the left margin is zeroed and the other three are kept.
     */
    private void clearLeftMargin(View view) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.setMargins(0, params.topMargin, params.rightMargin, params.bottomMargin);
        view.setLayoutParams(params);
    }

    private void initData() {
        RequestParams rp = new RequestParams();
        // The id is sent as a query-string parameter, whereas the other requests here use request
        // parameters.
        rp.addQueryStringParameter("offlineConsultationId", recordTypeId);
        ReqManager.getInstance(this).sendRequest(ReqEnum.getOfflineConsultationDetail, new ReqCallBack<DoctorOfflineDetailModle>() {
            @Override
            public void onReqSuccess(DoctorOfflineDetailModle result, String message) {
                // Storing the time here is what later enables the accept flow.
                expertTime = result.getExpertTime();
                shenqingzhe.setText("申请者: " +result.getPubUserName() );
                tuijianyishen.setText(result.getRecommendDoctorName());
                huizhentime.setText("会诊时间: " +result.getExpertTime());
                huizhenadd.setText("会诊地点: "+result.getConsultationAddress());
                // The status picks the message shown and whether the accept/refuse button row
                // appears.
                initState(result.getStatus(),result.getPubUserName());
                inquiryPurposeLayout.setData(result.getUserRemarks());
            }

            @Override
            public void onReqFailed(String errorMsg) {

            }
        }, rp);

    }

    private void comfirmOrder() {
        RequestParams rp = new RequestParams();
        Map<String, String> map = new HashMap<>();
        map.put("recordType", "5");
        map.put("id", recordTypeId);
        // The body is a JSON string of recordType "5" and the record id, sent with a null
        // callback, so any reply is ignored.
        rp.setStringParams(JsonUtils.objectToJson(map));

        ReqManager.getInstance(context).sendRequest(ReqEnum.CONFIRMMESSAGERECEIVE, null, rp);
    }


    /**
     * Maps status codes 2 to 7 to messages; any other code keeps the default text. Only status 4
     * makes the button row visible, and nothing here hides it again.
     */
    private void initState(int  status,String username) {
        String state = "发来一份新的问诊";
        if (status == 2) {
            state = "尊敬的医生，本次线下会诊服务已完结，本次会诊费用可立即提取，如需帮助，可联系助手！";
        } else if (status == 3) {
            state = "尊敬的医生，您的会员已完成支付，助手会尽快与您联系确认相关适宜！";
        } else if (status == 4) {
            // For example, status 4 with user name X reads "您的会员X向您发来了一份会诊咨询".
            state = "您的会员"+username+"向您发来了一份会诊咨询";
            layout_button.setVisibility(View.VISIBLE);
        } else if (status == 5) {
            state = "您拒绝了"+username+"会员的会诊咨询";
        } else if (status == 6) {
            state = "系统正在生成订单";
        } else if (status == 7) {
            state = "您已接受了本次会诊咨询，等待用户确认支付";
        }

        tv_state.setText(state);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_refuse:
                showProgressDialog("正在提交拒绝申请.....");
                RequestParams rp = new RequestParams();
                rp.addRequestParameter("consultationId", recordTypeId);
                // accept is passed as the boolean false here, while the apply screen sends the
                // string "true".
                rp.addRequestParameter("accept", false);
                ReqManager.getInstance(this).sendRequest(ReqEnum.CONFIRMACCEPTCONSULTATION, new ReqCallBack<DoctorOfflineDetailModle>() {
                    @Override
                    public void onReqSuccess(DoctorOfflineDetailModle result, String message) {
                        dismissProgressDialog();
                        // On success the screen closes with no message shown.
                        finish();
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        dismissProgressDialog();
                    }
                }, rp);
                break;
            case R.id.button_accept:
                // Guards against opening the price screen before the detail request has supplied a
                // time.
                if (expertTime != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("recordTypeId", recordTypeId);
                    bundle.putString("expertTime", expertTime);
                    turnToActivity(DoctorOfflineApplyActivity.class, bundle);
                } else {
                    Utils.showToast(context, "未获取会诊详情信息");
                }
                break;
        }
    }
}
