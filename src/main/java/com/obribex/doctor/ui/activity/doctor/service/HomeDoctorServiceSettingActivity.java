/*
 * Lets a doctor open, re-price or close one home-doctor service package. It shows the package
 * description, image and a horizontal row of price options. ServicePriceRVAdapter toggles
 * single-choice selection on the option objects, then forwards the click to the activity's
 * onClick, which stores the chosen option and enables the submit button. Submitting or tapping the
 * header text builds a ModifyDoctorServiceCommand for DoctorServiceApi.openInfo. On success the
 * screen sets RESULT_OK and finishes, which makes HomeDoctorServiceActivity refetch its list.
 */
package com.obribex.doctor.ui.activity.doctor.service;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.commons.common.IntentClass;
import com.obribex.commons.common.adapter.CommonRecyclerArrayAdapter;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.StringUtil;
import com.obribex.doctor.R;
import com.obribex.doctor.api.DoctorServiceApi;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.doctorservice.DoctorServiceGroupItemOpenInfoForDoctorVO;
import com.obribex.doctor.ui.entity.doctorservice.DoctorServiceGroupItemPriceOptionForDoctorVO;
import com.obribex.doctor.ui.entity.doctorservice.ModifyDoctorServiceCommand;

import java.util.List;

import thunder.annotations.RpcService;

/**
 * 功能:  家庭医生设置
 */
public class HomeDoctorServiceSettingActivity extends EBBaseActivity implements View.OnClickListener {

    /**
     * The item passed in by startActivityForResult. Its serviceOpenStatus decides the button
     * states and whether prices can be tapped.
     */
    private DoctorServiceGroupItemOpenInfoForDoctorVO mItemOpenInfo;
    /**
     * Price option from the last price click. Submit sends it while it stays selected, and
     * otherwise the submit button does nothing.
     */
    private DoctorServiceGroupItemPriceOptionForDoctorVO option;
    @BindView(R.id.header_center_tv)
    TextView headerCenterTv;
    @BindView(R.id.header_left_iv)
    ImageView headerLeftIv;
    @BindView(R.id.header_right_iv)
    ImageView headerRightIv;
    @BindView(R.id.header_right_tv)
    TextView headerRightTv;
    @BindView(R.id.header_rl)
    RelativeLayout headerRl;
    @BindView(R.id.service_desc_tv)
    TextView serviceDescTv;
    @BindView(R.id.service_title_tv)
    TextView serviceTitleTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.desc_iv)
    ImageView descIv;

    /**
     * Set by HomeDoctorServiceSettingActivity_Thunder.bind and cleared by its unbind.
     */
    @RpcService
    DoctorServiceApi mDoctorServiceApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_doctor_service_setting);
        // Binding runs before initSteps so the view fields are set by the time initTopBarViews
        // uses them.
        ButterKnife.bind(this);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        mItemOpenInfo = (DoctorServiceGroupItemOpenInfoForDoctorVO) mIntentClass.getSerializable();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        // With no item, the submit and header views keep the state they have in the layout, and
        // only the title fallback below applies.
        if (mItemOpenInfo != null) {
            serviceDescTv.setText(mItemOpenInfo.serviceIntroduce != null ? mItemOpenInfo.serviceIntroduce : "");
            int serviceOpenStatus = mItemOpenInfo.serviceOpenStatus;
            // 0 = not opened, 1 = opened, 2 = under review
            if (serviceOpenStatus == 0) {
                submitBtn.setText("开启");
                // Starts disabled, and the price-click branch of onClick enables it once an option
                // is selected.
                submitBtn.setEnabled(false);
                submitBtn.setSelected(true);
                headerRightTv.setVisibility(View.GONE);
            } else if (serviceOpenStatus == 1) {
                // Already open, so submit starts enabled. A submit still sends nothing until an
                // option is selected, because onClick checks option.selected.
                submitBtn.setEnabled(true);
                submitBtn.setSelected(false);
                submitBtn.setText("确定");
                headerRightTv.setText("关闭服务");
                headerRightTv.setVisibility(View.VISIBLE);
            } else if (serviceOpenStatus == 2) {
                submitBtn.setText("审核中");
                submitBtn.setEnabled(false);
                submitBtn.setSelected(true);
                headerRightTv.setVisibility(View.GONE);
            }
            ImagePipelineConfigFactory.disPlay(descIv, mItemOpenInfo.serviceDescUrl);
        }

        if (mItemOpenInfo != null && !TextUtils.isEmpty(mItemOpenInfo.servicePackageName)) {
            headerCenterTv.setText(mItemOpenInfo.servicePackageName);
        } else {
            headerCenterTv.setText("问诊套餐");
        }
        // Both clicks go to this activity's onClick, which tells them apart by view id.
        submitBtn.setOnClickListener(this);
        headerRightTv.setOnClickListener(this);
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        initRecyclerView();
    }

    @Override
    protected View getBackView() {
        return headerLeftIv;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The adapter has already toggled the option and put it in the tag. For example, selecting
        // an option sets selected to true and enables submit, and tapping it again clears both.
        if (i == R.id.price_btn) {
            option = (DoctorServiceGroupItemPriceOptionForDoctorVO) v.getTag();
            // Only a not-yet-opened package ties the submit button's state to the selection. For
            // an open package the button stays enabled throughout.
            if (option != null && mItemOpenInfo != null && mItemOpenInfo.serviceOpenStatus == 0) {
                submitBtn.setEnabled(option.selected);
                submitBtn.setSelected(!option.selected);
            }
        } else if (i == R.id.header_right_tv) {
            // Closing uses applyType 0 and sends no price option.
            doOperateDoctorServiceRequest(0, mItemOpenInfo.serviceClass, null);
        } else if (i == R.id.submit_btn) {
            // Submit uses applyType 1 with the selected option. Without a selection the click is
            // ignored.
            if (option != null && option.selected) {
                doOperateDoctorServiceRequest(1, mItemOpenInfo.serviceClass, option);
            }
        }
    }

    private void doOperateDoctorServiceRequest(int applyType, int serviceClass, DoctorServiceGroupItemPriceOptionForDoctorVO priceOption) {
        ModifyDoctorServiceCommand modifyDoctorServiceCommand = new ModifyDoctorServiceCommand();

        // Price and option id are filled only when an option is given, so a close command leaves
        // them unset.
        if (priceOption != null) {
            modifyDoctorServiceCommand.price = priceOption.price;
            modifyDoctorServiceCommand.serviceCategoryPriceOptionId = priceOption.serviceCategoryPriceOptionId;
        }
        modifyDoctorServiceCommand.applyType = applyType;
        modifyDoctorServiceCommand.serviceClass = serviceClass;
        doPutDoctorServiceRequest(modifyDoctorServiceCommand);
    }

    private void doPutDoctorServiceRequest(ModifyDoctorServiceCommand modifyDoctorServiceCommand) {
        if (modifyDoctorServiceCommand == null) {
            return;
        }
        // The dialog is dismissed on both success and failure. On failure the screen stays open
        // with the selection unchanged.
        showProgressDialog("请稍候...");
        mDoctorServiceApi.openInfo(modifyDoctorServiceCommand, new RpcServiceDoctorCallbackAdapter<String>(context) {
            @Override
            public void success(String s) {
                dismissProgressDialog();
                // The OK result is what triggers the list refresh in
                // HomeDoctorServiceActivity.onActivityResult.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void failed(String stateCode, String message) {
                super.failed(stateCode, message);
                dismissProgressDialog();
            }
        });
    }

    private void initRecyclerView() {
        // With no options no adapter is set. No price click can then happen, option stays null,
        // and submit never sends.
        if (mItemOpenInfo == null
                || mItemOpenInfo.priceOptions == null
                || mItemOpenInfo.priceOptions.size() <= 0) {
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The enable flag is false only for status 2, so prices cannot be tapped while the package
        // is under review.
        ServicePriceRVAdapter servicePriceRVAdapter = new ServicePriceRVAdapter(mItemOpenInfo.priceOptions, context, mItemOpenInfo.serviceOpenStatus != 2);
        servicePriceRVAdapter.setOnClickListener(this);
        recyclerView.setAdapter(servicePriceRVAdapter);
    }

    /**
     * Shows price options as buttons and keeps at most one selected by mutating the option
     * objects' selected flags. The activity's listener is then called with the clicked option.
     */
    private class ServicePriceRVAdapter extends CommonRecyclerArrayAdapter<DoctorServiceGroupItemPriceOptionForDoctorVO> {

        /**
         * The most recently clicked option, or the last one bound with selected set. It is cleared
         * when another option is chosen.
         */
        private DoctorServiceGroupItemPriceOptionForDoctorVO mPrevPriceOption;
        private View.OnClickListener mOnClickListener;
        private boolean enable;

        public void setOnClickListener(View.OnClickListener onClickListener) {
            mOnClickListener = onClickListener;
        }

        ServicePriceRVAdapter(List<DoctorServiceGroupItemPriceOptionForDoctorVO> objects, Context context, boolean enable) {
            super(objects, context);
            this.enable = enable;
        }

        @Override
        protected int inflaterResource(int viewType) {
            return R.layout.item_service_price_layout;
        }

        @Override
        protected void bindViewHolderToView(RVViewHolder viewHolder, final DoctorServiceGroupItemPriceOptionForDoctorVO priceOptionForDoctorVO, int position) {
            // The tag identifies which option a button shows, and onClick reads it back.
            viewHolder.setTag(R.id.price_btn, priceOptionForDoctorVO);
            viewHolder.setViewEnable(R.id.price_btn, enable);
            viewHolder.setOnClickListener(R.id.price_btn, this);
            // The selected look comes from the model flag, so notifyDataSetChanged redraws it
            // after a toggle.
            viewHolder.setViewSelected(R.id.price_btn, priceOptionForDoctorVO.selected);
            // Prices print with no decimals, for example 30.0 shows as "30".
            viewHolder.setTextViewText(R.id.price_btn, StringUtil.format("%.0f", priceOptionForDoctorVO.price));
            if (priceOptionForDoctorVO.selected) {
                mPrevPriceOption = priceOptionForDoctorVO;
            }
        }

        @Override
        public void onClick(View v) {
            DoctorServiceGroupItemPriceOptionForDoctorVO priceOption = (DoctorServiceGroupItemPriceOptionForDoctorVO) v.getTag();
            // Picking a different option deselects the previous one. Tapping the same one skips
            // this step and only toggles it below. For example, with A selected, tapping B gives A
            // false and B true.
            if (mPrevPriceOption != null && mPrevPriceOption != priceOption && mPrevPriceOption.selected) {
                mPrevPriceOption.selected = false;
            }
            if (priceOption != null) {
                priceOption.selected = !priceOption.selected;
                mPrevPriceOption = priceOption;
            }
            // The tag is replaced with the clicked option so the activity's onClick sees it. The
            // rebind below sets the tag again.
            v.setTag(mPrevPriceOption);
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
            // All rows are rebound so that both the deselected and the newly selected buttons are
            // redrawn.
            notifyDataSetChanged();
        }

    }

    /**
     * Passes the item as the serializable extra and starts this screen for a result, which
     * HomeDoctorServiceActivity consumes.
     */
    public static void startActivityForResult(Context context, DoctorServiceGroupItemOpenInfoForDoctorVO openInfoForDoctor) {
        IntentClass intentClass = new IntentClass();
        intentClass.addSerializable(openInfoForDoctor);
        intentClass.bindIntent(context, HomeDoctorServiceSettingActivity.class);
        ActivityHelper.startActivityForResult(intentClass);
    }

}
