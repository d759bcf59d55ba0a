/*
 * Shows the outcome of a doctor recommendation for one session: the patient's name, sex, age and
 * avatar, and the recommended doctor, appointment time, address and note. mRecommendApi is filled
 * through the @RpcService field by the matching _Thunder binder. The setup hooks read the session
 * id, set the title and start loadData. Its success callback passes the returned info to initView,
 * which restyles the screen for a cancelled recommendation.
 */
package com.obribex.doctor.ui.activity.recommend;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.commons.api.recommend.RecommendApi;
import com.obribex.commons.entity.recommend.entity.RecommendInfoDTO;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import thunder.annotations.RpcService;

public class RecommendSuccessActivity extends EBBaseActivity {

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
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.layout_tips)
    LinearLayout mLayoutTips;
    @BindView(R.id.iv_status)
    ImageView mIvStatus;


    /**
     * Session key read from the "sessionId" intent extra and sent unchanged to the recommendation
     * lookup.
     */
    private String mSessionId;
    @RpcService
    RecommendApi mRecommendApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_success);
        // Views are bound before initSteps, so any setup it runs can already write to fields such
        // as mTxtTitle.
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
        mTxtTitle.setText("推荐医生");
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        loadData();
    }

    private void loadData() {
        // The progress dialog is shown before the call and dismissed in both the success and
        // failure callbacks, so it does not stay up either way.
        showProgressDialog("加载中");
        mRecommendApi.getRecommendDoctorInfo(mSessionId, new RpcServiceDoctorCallbackAdapter<RecommendInfoDTO>(
                context) {
            @Override
            public void success(RecommendInfoDTO recommendInfoDTO) {
                dismissProgressDialog();
                initView(recommendInfoDTO);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                // The adapter's own failure handling runs first; initView is never reached, so the
                // screen keeps its unfilled layout.
                super.failed(errorCode, errorMessage);
                dismissProgressDialog();
            }
        });
    }

    private void initView(RecommendInfoDTO recommendInfoDTO) {
        mTvName.setText(recommendInfoDTO.realName);
        mTvSex.setText(recommendInfoDTO.sex);
        // Age is joined to a unit suffix by string concatenation, so 35 becomes "35岁".
        mAgeTv.setText(recommendInfoDTO.age + "岁");
        ImagePipelineConfigFactory.disPlayAvatar(mImgAvatar, recommendInfoDTO.headUrl);
        // status 4: the recommendation was cancelled
        if(recommendInfoDTO.recommendStatus==4){
            // Only the cancelled case changes styling: banner colour, tip text, status icon and a
            // disabled text colour for the four detail rows. Other statuses keep the layout's
            // defaults.
            mLayoutTips.setBackgroundResource(R.color.warning_color);
            mTvTips.setText("抱歉，由于特殊原因，本次就医服务已取消");
            mIvStatus.setImageResource(R.drawable.ic_un_recommend);
            int color = getResources().getColor(R.color.textDisableOnly);
            mTvDoctor.setTextColor(color);
            mTvTime.setTextColor(color);
            mTvAddress.setTextColor(color);
            mTvBack.setTextColor(color);
        }
        // The detail texts are set after the status branch, so a cancelled recommendation still
        // shows its doctor, time, address and note, only in the disabled colour.
        mTvDoctor.setText(recommendInfoDTO.recommendDoctorName);
        mTvTime.setText(recommendInfoDTO.doctorAppointmentDate);
        mTvAddress.setText(recommendInfoDTO.appointmentAddress);
        mTvBack.setText(recommendInfoDTO.backup);
    }

}
