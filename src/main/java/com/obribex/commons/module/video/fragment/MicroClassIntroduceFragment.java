/*
 * Fragment that shows a micro-class's series, doctor and lesson details and lets the user follow
 * the doctor, subscribe to the series or pay to watch. getInstance packs the detail and voucher
 * into the arguments, initExtraIntentData reads them back, and both initOthers and refresh repaint
 * through initViewStatus. Each toggle button's selected flag mirrors the server state, and onClick
 * reads it to choose between the add and remove request. The pay button creates an order through
 * the video API and passes the response to PaymentProxy. The three RPC fields are filled and
 * cleared by MicroClassIntroduceFragment_Thunder.
 */
package com.obribex.commons.module.video.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obribex.commons.R;
import com.obribex.commons.api.AttentionApi;
import com.obribex.commons.api.SubscribeApi;
import com.obribex.commons.api.VideoApi;
import com.obribex.commons.entity.CreateAttentionCommand;
import com.obribex.commons.entity.CreateOrderDto;
import com.obribex.commons.entity.request.SubscribeReq;
import com.obribex.commons.entity.response.VoucherInfo;
import com.obribex.commons.entity.response.video.MicroVideoDetail;
import com.obribex.commons.entity.response.video.RelativeDoctorDetail;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.module.BaseFragment;
import com.obribex.commons.module.proxy.PaymentProxy;
import com.obribex.commons.module.proxy.RpcCallbackProxy;
import com.obribex.commons.module.video.Refresh;
import com.obribex.commons.module.video.bean.CreateMicroClassroomOrderReq;
import com.obribex.commons.module.video.bean.CreateMicroClassroomOrderRes;
import com.obribex.commons.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Locale;

import thunder.annotations.RpcService;

public class MicroClassIntroduceFragment extends BaseFragment implements Refresh<MicroVideoDetail> {
    private static final String TAG = "MicroClassIntroduceF";

    /**
     * Bundle key for the serialized detail; it differs from VOUCHER, so the two argument entries
     * do not overwrite each other.
     */
    private static final String MICRO_VIDEO_DETAIL = "MicroClassIntroduceF";
    private static final String VOUCHER = "PARCELABLE";

    /**
     * Assigned by the binder's bind and set to null by its unbind, so these calls only work while
     * the fragment is bound.
     */
    @RpcService
    VideoApi mVideoApi;

    @RpcService
    SubscribeApi mSubscribeApi;

    @RpcService
    AttentionApi mAttentionApi;

    private TextView mDescTv; //系列课标题
    private TextView mNameTv; //姓名
    private TextView mTitleTv; //课标题
    private TextView mLevelTv; //医生等级 (主治医生 副主任 等)
    private TextView mSkillTv; //医生擅长
    private TextView mHospitalTv; //所在医院
    private TextView mIntroduceTv; //课程介绍
    private SimpleDraweeView mHeaderIv; //医生头像
    private SimpleDraweeView mUniversalIv; //系列课头像
    private Button mAttentionBtn; //关注和取消 关注
    private Button mSubscribeBtn; //订阅和取消 订阅
    private Button mSubmitBtn; //提交按钮(做为未购买的视图显示,可观看时gone此视图)

    /**
     * Current detail: it is set from the arguments, replaced by refresh, and read by every click
     * handler.
     */
    private MicroVideoDetail mVideoDetail;
    /**
     * Voucher read from the arguments and handed unchanged to PaymentProxy.startPay.
     */
    private VoucherInfo mVoucherInfo;

    /**
     * The values go into the argument bundle rather than fields so they are still there if the
     * system re-creates the fragment; initExtraIntentData reads them back with the same keys.
     */
    public static MicroClassIntroduceFragment getInstance(MicroVideoDetail videoDetail, VoucherInfo voucherInfo) {
        Bundle args = new Bundle();
        args.putSerializable(MICRO_VIDEO_DETAIL, videoDetail);
        args.putParcelable(VOUCHER, voucherInfo);
        MicroClassIntroduceFragment microVideoIntroduceFragment = new MicroClassIntroduceFragment();
        microVideoIntroduceFragment.setArguments(args);
        return microVideoIntroduceFragment;
    }

    @Override
    protected View inflateRootView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_lesson_intro_layout, container, false);
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // With no arguments both fields stay null, and initViewStatus then leaves the default view
        // untouched.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mVideoDetail = (MicroVideoDetail) arguments.getSerializable(MICRO_VIDEO_DETAIL);
            mVoucherInfo = arguments.getParcelable(VOUCHER);
        }
    }

    @Override
    protected void initViews(View rootView) {
        mDescTv = findTargetView(R.id.desc_tv);
        mNameTv = findTargetView(R.id.name_tv);
        mTitleTv = findTargetView(R.id.title_tv);
        mLevelTv = findTargetView(R.id.level_tv);
        mSkillTv = findTargetView(R.id.skill_tv);
        mHeaderIv = findTargetView(R.id.header_iv);
        mSubmitBtn = findTargetView(R.id.submit_btn);
        mHospitalTv = findTargetView(R.id.hospital_tv);
        mUniversalIv = findTargetView(R.id.universal_iv);
        mIntroduceTv = findTargetView(R.id.introduce_tv);
        mSubscribeBtn = findTargetView(R.id.subscribe_btn);
        mAttentionBtn = findTargetView(R.id.attention_btn);
        // Default labels until data arrives; initViewStatus overwrites them.
        mSubscribeBtn.setText("订阅");
        mAttentionBtn.setText("关注");

        // The fragment itself handles all three clicks, and onClick dispatches by view id.
        mSubmitBtn.setOnClickListener(this);
        mSubscribeBtn.setOnClickListener(this);
        mAttentionBtn.setOnClickListener(this);
    }

    @Override
    public void refresh(MicroVideoDetail videoDetail) {
        // The field is stored first because initOthers renders from mVideoDetail, not from a
        // parameter.
        mVideoDetail = videoDetail;
        initOthers();
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        initViewStatus(mVideoDetail);
    }

    private void initViewStatus(MicroVideoDetail data) {
        if (data != null) {

            mVideoDetail = data;

            RelativeDoctorDetail relativeDoctor = data.relativeDoctor;

            // For example, a series value "X" is shown as "X系列课程".
            setTextViewText(mDescTv, String.format(Locale.getDefault(), "%s系列课程", data.series));
            setTextViewText(mTitleTv, data.title);
            setTextViewText(mIntroduceTv, data.summary);
            setTextViewText(mNameTv, relativeDoctor.doctorName);
            setTextViewText(mLevelTv, relativeDoctor.clinicLevel);
            setTextViewText(mHospitalTv, relativeDoctor.hospitalName);
            // The label and the selected flag set below both come from data.subscribe, so the text
            // matches the state that onClick later reads.
            setTextViewText(mSubscribeBtn, data.subscribe ? "已订阅" : "订阅");
            setTextViewText(mAttentionBtn, relativeDoctor.attention ? "已关注" : "关注");

            // A null or empty label hides the whole skill line instead of showing the prefix
            // alone.
            if (!TextUtils.isEmpty(relativeDoctor.drLabel)) {
                mSkillTv.setVisibility(View.VISIBLE);
                setTextViewText(mSkillTv, String.format(Locale.getDefault(), "擅长: %s", relativeDoctor.drLabel));
            } else {
                mSkillTv.setVisibility(View.GONE);
            }

            mSubscribeBtn.setSelected(data.subscribe);
            mAttentionBtn.setSelected(relativeDoctor.attention);

            ImagePipelineConfigFactory.disPlay(mUniversalIv, data.seriesIconUrl);
            ImagePipelineConfigFactory.disPlay(mHeaderIv, relativeDoctor.headUrl);
            // The pay button is shown only when the user cannot watch yet.
            if (data.canWatch) {
                mSubmitBtn.setVisibility(View.GONE);
            } else {
                mSubmitBtn.setVisibility(View.VISIBLE);
                // %.0f rounds the price half up, so a price of 9.5 with maxFreeShareCount 3 shows
                // 10 and 3 in the label.
                mSubmitBtn.setText(String.format(Locale.getDefault(), "观看需要分享或付费%.0f元 (分享前%d次免费)", data.price, data.maxFreeShareCount));
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Selected means the doctor is already followed or the series is already subscribed, so
        // the handlers send the undo request.
        boolean isSelected = v.isSelected();
        if (id == R.id.attention_btn) {
            doAttentionAction(isSelected);
        } else if (id == R.id.subscribe_btn) {
            doSubscribeAction(isSelected);
        } else if (id == R.id.submit_btn) {
            createMicroClassroomOrder(mVideoDetail);
        }

    }

    /**
     * Returns without showing a dialog when the detail or its doctor is missing; otherwise the
     * progress dialog is dismissed in both callbacks.
     */
    private void createMicroClassroomOrder(final MicroVideoDetail videoDetail) {
        if (mVideoDetail == null || mVideoDetail.relativeDoctor == null) {
            return;
        }
        showProgressDialog("创建订单.");
        CreateMicroClassroomOrderReq req = new CreateMicroClassroomOrderReq(videoDetail.infoListId);
        mVideoApi.createMicroClassroomOrder(req, new RpcCallbackProxy<CreateMicroClassroomOrderRes>(mContext) {
            @Override
            public void success(CreateMicroClassroomOrderRes result) {
                dismissProgressDialog();
                // If the result or its order is null, the dialog still closes but no payment
                // starts.
                if (result != null && result.createOrder != null) {
                    CreateOrderDto createOrder = result.createOrder;
                    RelativeDoctorDetail relativeDoctor = mVideoDetail.relativeDoctor;
                    // The payment uses the doctor from the current detail, the stream form id,
                    // service class and order fields from the response, and the voucher from the
                    // arguments.
                    PaymentProxy.startPay(mContext, relativeDoctor.doctorName, "微课堂收费", result.microClassroomStreamFormId, createOrder.price,
                            createOrder.orderGroupId, relativeDoctor.doctorId, null,
                            result.serviceClass, null, false, createOrder.orderGroupNo, mVoucherInfo);
                }
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                // The parent handles the error first, and then the dialog is closed.
                super.failed(errorCode, errorMessage);
                dismissProgressDialog();
            }
        });

    }


    /**
     * 做关注或取消关注
     *
     * @param isSelected
     */
    private void doAttentionAction(final boolean isSelected) {
        // Nothing happens without a doctor id, because both requests are keyed by it.
        if (mVideoDetail != null && mVideoDetail.relativeDoctor != null && mVideoDetail.relativeDoctor.doctorId != null) {
            if (isSelected) { //如果当前是选中状态,即关注,点击后做取消关注操作.
                // The button is updated only on success; after a failure its selected flag is
                // unchanged, so the next click sends the same request again.
                mAttentionApi.detachAttention(mVideoDetail.relativeDoctor.doctorId, new RpcCallbackProxy<String>(mContext) {
                    @Override
                    public void success(String result) {
                        mAttentionBtn.setText("关注");
                        mAttentionBtn.setSelected(false);
                        ToastUtil.toastShortShow(mContext, "已取消关注");
                    }
                });
            } else {
                // The follow command is built from the doctor id and the source string "app".
                CreateAttentionCommand req = new CreateAttentionCommand(mVideoDetail.relativeDoctor.doctorId, "app");
                mAttentionApi.attachAttention(req, new RpcCallbackProxy<String>(mContext) {
                    @Override
                    public void success(String result) {
                        mAttentionBtn.setText("已关注");
                        mAttentionBtn.setSelected(true);
                        ToastUtil.toastShortShow(mContext, "关注成功");
                    }
                });
            }
        }
    }

    /**
     * 订阅/取消订阅
     *
     * @param isSelected
     */
    private void doSubscribeAction(final boolean isSelected) {
        if (mVideoDetail != null) {
            // The same request object serves both subscribe and unsubscribe, keyed by the detail's
            // infoListId.
            SubscribeReq req = new SubscribeReq(1, mVideoDetail.infoListId);
            if (isSelected) {
                // As with following, text and selection change only when the call succeeds.
                mSubscribeApi.unsubscribe(req, new RpcCallbackProxy<Void>(mContext) {
                    @Override
                    public void success(Void result) {
                        mSubscribeBtn.setText("订阅");
                        mSubscribeBtn.setSelected(false);
                        ToastUtil.toastShortShow(mContext, "已取消订阅");
                    }
                });
            } else {
                mSubscribeApi.subscribe(req, new RpcCallbackProxy<Void>(mContext) {
                    @Override
                    public void success(Void result) {
                        mSubscribeBtn.setText("已订阅");
                        mSubscribeBtn.setSelected(true);
                        ToastUtil.toastShortShow(mContext, "订阅成功");
                    }
                });
            }
        }
    }
}
