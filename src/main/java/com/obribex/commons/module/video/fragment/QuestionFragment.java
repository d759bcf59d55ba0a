/*
 * Shows the FAQ list for one micro video. When the video cannot be watched yet, it also shows a
 * button that creates a paid order and starts payment. Arguments supply a ready flag, the video
 * detail and an optional voucher, and initOthers sets view visibility from them. refresh can rerun
 * initOthers when newer detail arrives. Clicking the button calls createMicroClassroomOrder, which
 * hands the created order to PaymentProxy.
 */
package com.obribex.commons.module.video.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obribex.commons.R;
import com.obribex.commons.api.VideoApi;
import com.obribex.commons.entity.CreateOrderDto;
import com.obribex.commons.entity.response.VoucherInfo;
import com.obribex.commons.entity.response.video.MicroVideoDetail;
import com.obribex.commons.entity.response.video.RelativeDoctorDetail;
import com.obribex.commons.module.BaseFragment;
import com.obribex.commons.module.proxy.PaymentProxy;
import com.obribex.commons.module.proxy.RpcCallbackProxy;
import com.obribex.commons.module.video.Refresh;
import com.obribex.commons.module.video.adapter.QuestionRVAdapter;
import com.obribex.commons.module.video.bean.CreateMicroClassroomOrderReq;
import com.obribex.commons.module.video.bean.CreateMicroClassroomOrderRes;
import com.obribex.commons.util.PtrFactory;

import java.util.Locale;

import thunder.annotations.RpcService;

public class QuestionFragment extends BaseFragment implements Refresh<MicroVideoDetail>{
    private RecyclerView mRecyclerView;
    private Button mSubmitBtn;
    private TextView mTipTv;
    private MicroVideoDetail mVideoDetail;
    /**
     * When set through refresh, true only for a detail with status 4. Otherwise it comes from the
     * ready argument and defaults to false.
     */
    private boolean mReady = false;
    @RpcService
    VideoApi mVideoApi;
    private static final String READY_TAG = "ready";
    private static final String FAQ_TAG = "fag";
    private VoucherInfo mVoucherInfo;
    @Override
    protected View inflateRootView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_question_layout, container, false);
    }


    /**
     * A null detail keeps the current detail and flag, but the views are still recomputed. This
     * relies on initViews having already found them.
     */
    @Override
    public void refresh(MicroVideoDetail microVideoDetail) {
        if (microVideoDetail != null) {
            mVideoDetail = microVideoDetail;
            mReady = microVideoDetail.status == 4;
        }
        initOthers();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        Bundle bundle = getArguments();
        if(bundle != null){
            // An absent key gives false.
            mReady = bundle.getBoolean(READY_TAG);
            // Any exception while reading the detail or the voucher is printed and swallowed. If
            // reading the detail fails, the voucher is not read, and both keep their earlier
            // values.
            try {
                mVideoDetail = (MicroVideoDetail) bundle.getSerializable(FAQ_TAG);
                mVoucherInfo = bundle.getParcelable("PARCELABLE");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initViews(View rootView) {
        mTipTv = findTargetView(R.id.tip_tv);
        mSubmitBtn = findTargetView(R.id.submit_btn);
        mRecyclerView = findTargetView(R.id.recycler_view);
        // Stays hidden until initOthers sees a detail whose canWatch is false.
        mSubmitBtn.setVisibility(View.GONE);
        mSubmitBtn.setOnClickListener(this);
    }

    @Override
    protected void initOthers() {
        mTipTv.setVisibility(mReady ? View.GONE : View.VISIBLE);
        mRecyclerView.setVisibility(mReady ? View.VISIBLE : View.GONE);
        // Without a detail, only the tip and list visibility change, and the button keeps its last
        // state.
        if (mVideoDetail != null) {
            // The FAQ list is set up only when the video is ready and faqs is not null.
            if (mReady && mVideoDetail.faqs != null)
                PtrFactory.initRecyclerView(mContext, mRecyclerView, new QuestionRVAdapter(mVideoDetail.faqs, mContext));
            // %.0f rounds the price to a whole number, so a price of 9.6 with maxFreeShareCount 3
            // shows 10 and 3 in the label.
            if (!mVideoDetail.canWatch)
                mSubmitBtn.setText(String.format(Locale.getDefault(), "观看需要分享或付费%.0f元 (分享前%d次免费)", mVideoDetail.price, mVideoDetail.maxFreeShareCount));
            mSubmitBtn.setVisibility(mVideoDetail.canWatch ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.submit_btn) {
            createMicroClassroomOrder(mVideoDetail);
        }
    }

    private void createMicroClassroomOrder(MicroVideoDetail microVideoDetail) {
        // Does nothing without a detail and its relativeDoctor, because the payment call needs the
        // doctor's name and id.
        if (mVideoDetail!= null && mVideoDetail.relativeDoctor != null) {
            showProgressDialog("创建订单.");
            mVideoApi.createMicroClassroomOrder(new CreateMicroClassroomOrderReq(microVideoDetail.infoListId), new RpcCallbackProxy<CreateMicroClassroomOrderRes>(mContext) {
                @Override
                public void success(CreateMicroClassroomOrderRes res) {
                    // The progress dialog is dismissed on both success and failure; a success
                    // without createOrder just closes it.
                    dismissProgressDialog();
                    if (res != null && res.createOrder != null) {
                        CreateOrderDto createOrderDto = res.createOrder;
                        RelativeDoctorDetail relativeDoctor = mVideoDetail.relativeDoctor;
                        // Passes the doctor name, a fixed label, the stream form id, the order
                        // price, group id and group number, the doctor id, the service class and
                        // the voucher from the arguments.
                        PaymentProxy.startPay( mContext, relativeDoctor.doctorName, "微课堂收费", 
                                res.microClassroomStreamFormId, createOrderDto.price, createOrderDto.orderGroupId, 
                                relativeDoctor.doctorId, null, res.serviceClass, null, false, createOrderDto.orderGroupNo, mVoucherInfo);
                    }
                }

                @Override
                public void failed(String errorCode, String errorMessage) {
                    super.failed(errorCode, errorMessage);
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * ready is stored separately from the detail, so the caller sets the initial state rather than
     * the status 4 check.
     */
    public static QuestionFragment getInstance(boolean ready, MicroVideoDetail microVideoDetail, VoucherInfo voucherInfo){
        Bundle bundle = new Bundle();
        bundle.putBoolean(READY_TAG, ready);
        bundle.putSerializable(FAQ_TAG, microVideoDetail);
        bundle.putParcelable("PARCELABLE", voucherInfo);
        QuestionFragment questionFragment = new QuestionFragment();
        questionFragment.setArguments(bundle);
        return questionFragment;
    }
}
