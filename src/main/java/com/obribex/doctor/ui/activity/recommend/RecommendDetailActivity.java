/*
 * Shows one doctor-recommendation request, identified by a session id, and lets the doctor accept
 * or decline it. initOthers sets the title and calls loadData, which fetches a RecommendInfoDTO
 * through mRecommendApi and hands it to initView. initView fills the fields and decides which
 * sections and buttons are visible. Accepting passes the session id to RecommendEditActivity;
 * declining asks for confirmation, then submits a RecommendCommand with recommendSuccess 0 and
 * returns to the main screen on success. mSessionId, read from the intent key "sessionId", is the
 * shared key for the load, accept and decline paths.
 */
package com.obribex.doctor.ui.activity.recommend;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.commons.api.recommend.RecommendApi;
import com.obribex.commons.entity.recommend.entity.RecommendCommand;
import com.obribex.commons.entity.recommend.entity.RecommendInfoDTO;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.CommonShapeTextView;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.commons.widget.custom.CustomVoiceView;
import com.obribex.doctor.EBMainActivity;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import thunder.annotations.RpcService;
import thunder.network.impl.Void;

public class RecommendDetailActivity extends EBBaseActivity {

    @BindView(R.id.txtTitle)
    TextView mTxtTitle;
    @BindView(R.id.img_avatar)
    SimpleDraweeView mImgAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.age_tv)
    TextView mAgeTv;
    @BindView(R.id.tv_doctor)
    TextView mTvDoctor;
    @BindView(R.id.layout_doctor)
    LinearLayout mLayoutDoctor;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_illnessDetail)
    TextView mTvIllnessDetail;
    @BindView(R.id.bt_recommend)
    CommonShapeTextView mBtRecommend;
    @BindView(R.id.bt_un_recommend)
    CommonShapeTextView mBtUnRecommend;
    @BindView(R.id.layout_tips)
    LinearLayout mLayoutTips;
    @BindView(R.id.voice_info)
    CustomVoiceView mVoiceInfo;
    @BindView(R.id.textView3)
    TextView mTextView3;
    /**
     * Set by RecommendDetailActivity_Thunder.bind and set to null by its unbind.
     */
    @RpcService
    RecommendApi mRecommendApi;
    private String mSessionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_detail);
        ButterKnife.bind(this);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        mSessionId = mIntentClass.getString("sessionId");

    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        mTxtTitle.setText("推荐医生");

        // Both callbacks in loadData close the progress dialog that it opens.
        loadData();
    }

    /**
     * Shows a progress dialog, then requests the recommendation info for mSessionId. On success
     * the screen is filled through initView. On failure the adapter's default handling runs first
     * and the fields stay as laid out.
     */
    private void loadData() {
        showProgressDialog("加载中");
        mRecommendApi.getRecommendDoctorInfo(mSessionId, new RpcServiceDoctorCallbackAdapter<RecommendInfoDTO>(context) {
            @Override
            public void success(RecommendInfoDTO recommendInfoDTO) {
                dismissProgressDialog();
                initView(recommendInfoDTO);
            }

            @Override
            public void failed(String errCode, String errMsg) {
                super.failed(errCode, errMsg);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Copies the DTO into the views. The age gets a suffix appended, so age 35 shows as "35岁".
     */
    private void initView(RecommendInfoDTO recommendInfoDTO) {
        mTvName.setText(recommendInfoDTO.realName);
        mTvSex.setText(recommendInfoDTO.sex);
        mAgeTv.setText(recommendInfoDTO.age + "岁");
        ImagePipelineConfigFactory.disPlayAvatar(mImgAvatar, recommendInfoDTO.headUrl);

        mTvTime.setText(recommendInfoDTO.massAppointmentDate);
        // The voice view is made visible only when a voice URL exists; otherwise it keeps the
        // visibility set by the layout.
        if (!TextUtils.isEmpty(recommendInfoDTO.voiceUrl)) {
            mVoiceInfo.setVisibility(View.VISIBLE);
            mVoiceInfo.setData(recommendInfoDTO.voiceLength, recommendInfoDTO.voiceUrl);
        }
        // recommendType 1 hides the requested-doctor row. Any other value shows that row with
        // requireDoctor.
        if (recommendInfoDTO.recommendType == 1) {
            mLayoutDoctor.setVisibility(View.GONE);
        } else {
            mLayoutDoctor.setVisibility(View.VISIBLE);
            mTvDoctor.setText(recommendInfoDTO.requireDoctor);
        }
        mTvIllnessDetail.setText(recommendInfoDTO.illnessDetail);
        // Status 3 or 4 shows the tips layout and hides mTextView3; other statuses leave both as
        // the layout sets them.
        if (recommendInfoDTO.recommendStatus == 3 || recommendInfoDTO.recommendStatus == 4) {
            mLayoutTips.setVisibility(View.VISIBLE);
            mTextView3.setVisibility(View.GONE);
        }
        // The accept and decline buttons appear only while recommendStatus is 1. For example,
        // status 2 hides both.
        mBtRecommend.setVisibility(recommendInfoDTO.recommendStatus == 1 ? View.VISIBLE : View.GONE);
        mBtUnRecommend.setVisibility(recommendInfoDTO.recommendStatus == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Accepting opens RecommendEditActivity, which collects the appointment details and submits
     * them with recommendSuccess 1.
     */
    @OnClick(R.id.bt_recommend)
    void onRecommendClick(View view) {
        RecommendEditActivity.startActivity(context, mSessionId);
    }

    @OnClick(R.id.bt_un_recommend)
    void onUnRecommendClick(View view) {

        // Declining is confirmed first; the dialog warns that the order will be returned.
        ConfirmDialog dialog = new ConfirmDialog(context,"不推荐医生，订单将会退单哦","提示");
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                submit();
            }
        });
        dialog.show();
    }

    /**
     * Sends a decline with recommendSuccess 0 and the session id as recommendDoctorStreamFormId.
     * On success it opens the main activity and finishes this one; on failure it re-enables the
     * decline button.
     */
    private void submit() {
        RecommendCommand recommendCommand = new RecommendCommand();
        recommendCommand.recommendDoctorStreamFormId = mSessionId;
        recommendCommand.recommendSuccess = 0;
        showProgressDialog("提交中");
        mRecommendApi.recommendRecommendDoctor(recommendCommand, new RpcServiceDoctorCallbackAdapter<Void>(context) {
            @Override
            public void success(Void aVoid) {
                dismissProgressDialog();
                EBMainActivity.startMainActivity(context);
                finish();
            }

            @Override
            public void failed(String errCode, String errMsg) {
                super.failed(errCode, errMsg);
                dismissProgressDialog();
                mBtUnRecommend.setEnabled(true);
            }
        });
    }

    /**
     * Re-enables the decline button each time the activity resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mBtUnRecommend.setEnabled(true);
    }
}
