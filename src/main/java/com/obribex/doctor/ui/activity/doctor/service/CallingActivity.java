/*
 * Shows the call screen for one consultation order, with the doctor's and the patient's avatars
 * and names. It asks the server to start the call and animates the diffuse view once the server
 * accepts. The form id, patient name and avatar URL arrive through the intent set up by
 * startActivityForResult. The requestId from the start response is queried on each later resume.
 * When the record reports the call ended, the screen sets RESULT_OK and finishes, which makes
 * CallServiceActivity reload.
 */
package com.obribex.doctor.ui.activity.doctor.service;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.commons.api.CallServiceApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.request.CallServiceReq;
import com.obribex.commons.entity.response.CallingServiceRep;
import com.obribex.commons.entity.response.RecordInfo;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.widget.DiffuseView;
import com.obribex.doctor.R;
import com.facebook.drawee.view.SimpleDraweeView;

import thunder.annotations.RpcService;

public class CallingActivity extends EBBaseActivity {
    @BindView(R.id.my_header_iv)
    SimpleDraweeView myHeaderIv;

    @BindView(R.id.my_name_tv)
    TextView myNameTv;

    @BindView(R.id.diffuse_view)
    DiffuseView diffuseView;

    @BindView(R.id.user_header_iv)
    SimpleDraweeView userHeaderIv;

    @BindView(R.id.user_name_tv)
    TextView userNameTv;

    /**
     * Set and cleared by CallingActivity_Thunder's bind and unbind.
     */
    @RpcService
    CallServiceApi mCallServiceApi;

    private String userName;
    private String headerUrl;
    private String streamFormId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calling_layout);
        initSteps();
    }

    /**
     * Overridden with an empty body so the base class's system bar tinting does not run for this
     * full-screen layout.
     */
    @Override
    public void setSystemBarTintManager() {
    }

    /**
     * Left empty so no padding is applied from the base class here.
     */
    @Override
    public void setPadding(int left) {
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // The slots match startActivityForResult: the unnamed slot holds the form id, slot 0 the
        // patient name and slot 1 the avatar URL.
        userName = mIntentClass.getString0();
        headerUrl = mIntentClass.getString1();
        streamFormId = mIntentClass.getString();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        setTextViewText(myNameTv, "我");
        setTextViewText(userNameTv, userName);
        ImagePipelineConfigFactory.disPlay(userHeaderIv, headerUrl);
        // The doctor's own avatar comes from the logged-in user, not from the intent.
        ImagePipelineConfigFactory.disPlay(myHeaderIv, LoginManager.getInstance().getHeadUrl());
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        startCalling();
    }


    private void startCalling() {
        // The animation starts and requestId is stored only on success. If the start request
        // fails, requestId stays null for the later record queries.
        mCallServiceApi.startCallingService(new CallServiceReq(streamFormId), new RpcServiceCallbackAdapter<CallingServiceRep>(context) {
            @Override
            public void success(CallingServiceRep rep) {
                diffuseView.start();
                requestId = rep.requestId;
            }
        });
    }

    /**
     * The first onResume comes right after creation, before any call has started, so there is
     * nothing to query yet.
     */
    private boolean mFirstResume = true;

    private String requestId;

    @Override
    protected void onResume() {
        super.onResume();
        //首次进入时不查询，之后每次回到此页面时检查通话是否已结束
        if (!mFirstResume) {
            // Asks the server whether the call for requestId has ended each time the user returns
            // to this screen.
            mCallServiceApi.doQueryRecordInfoRequest(requestId, new RpcServiceCallbackAdapter<RecordInfo>(context) {
                @Override
                public void success(RecordInfo rep) {
                    // A null record or a call that is still running leaves the screen as it is,
                    // waiting for the next resume.
                    if (rep != null && rep.callIsEnd) {
                        showToast("电话咨询已结束");
                        setResult(RESULT_OK);
                        diffuseView.stop();
                        finish();
                    }
                }
            });
        }
        mFirstResume = false;
    }

    @OnClick({R.id.tv_close})
    void onViewClickHandler(View v) {
        switch (v.getId()) {
            case R.id.tv_close://电话结束
                // Closing sets no result, so the caller's onActivityResult does not reload, though
                // its onResume still does.
                finish();
                break;
        }
    }

    /**
     * Packs the form id, the patient name and the avatar URL into the slots that
     * initExtraIntentData reads, and starts the screen for a result.
     */
    public static void startActivityForResult(Context context, String streamFormId, String userName, String headUrl) {
        IntentClass mIntentClass = new IntentClass();
        mIntentClass.addString(streamFormId).addString0(userName).addString1(headUrl);
        mIntentClass.bindIntent(context, CallingActivity.class);
        ActivityHelper.startActivityForResult(mIntentClass);
    }

}
