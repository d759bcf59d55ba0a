/*
 * Shows a doctor's home-doctor service packages as a list, each row with its name and a status
 * cell that shows the price, "not opened" or "under review". The group data arrives as a
 * serializable object through IntentClass, which initExtraIntentData reads before initTopBarViews
 * chooses between the list and an empty tip. Tapping a row opens HomeDoctorServiceSettingActivity
 * for that item. When that screen returns RESULT_OK, onActivityResult fetches the group again by
 * serviceCategoryGroupId and swaps the new item list into the adapter.
 */
package com.obribex.doctor.ui.activity.doctor.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obribex.commons.common.IntentClass;
import com.obribex.commons.common.adapter.CommonRecyclerArrayAdapter;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.util.StringUtil;
import com.obribex.doctor.R;
import com.obribex.doctor.api.DoctorServiceApi;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.doctorservice.DoctorServiceGroupItemOpenInfoForDoctorVO;
import com.obribex.doctor.ui.entity.doctorservice.DoctorServiceGroupOpenInfoForDoctorVO;

import java.util.List;

import thunder.annotations.RpcService;

/**
 * 功能:  家庭医生
 */
public class HomeDoctorServiceActivity extends EBBaseActivity {

    /**
     * Stays null unless initRecyclerView ran with a non-empty item list, so the refresh in
     * onActivityResult does nothing for a screen that opened empty.
     */
    private HomeDoctorServiceRVAdapter mHomeDoctorServiceRVAdapter;
    /**
     * The group passed in by startActivity. It is null when the intent carried none, which leads
     * to the empty-tip layout.
     */
    private DoctorServiceGroupOpenInfoForDoctorVO mOpenInfoForDoctor;

    /**
     * Set by HomeDoctorServiceActivity_Thunder.bind and nulled by its unbind. Calls made outside
     * that window find it null.
     */
    @RpcService
    DoctorServiceApi mDoctorServiceApi;

    /**
     * These header and list views are assigned by HomeDoctorServiceActivity_ViewBinding through
     * their resource ids.
     */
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
    @BindView(R.id.tip_tv)
    TextView mTipTv;
    @BindView(R.id.health_policy_recycler_view)
    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_doctor_service);
        initSteps();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code qualifies, so every OK result triggers a refetch. The refetch needs the
        // stored group for its serviceCategoryGroupId.
        if (resultCode == RESULT_OK && mOpenInfoForDoctor != null) {
            mDoctorServiceApi.getServiceGroupOpenInfo(null, mOpenInfoForDoctor.serviceCategoryGroupId, new RpcServiceDoctorCallbackAdapter<DoctorServiceGroupOpenInfoForDoctorVO>(context) {
                @Override
                public void success(DoctorServiceGroupOpenInfoForDoctorVO doctorServiceGroupOpenInfoForDoctorVO) {
                    if (mHomeDoctorServiceRVAdapter != null) {
                        if (doctorServiceGroupOpenInfoForDoctorVO != null) {
                            // Only the adapter's list is replaced. mOpenInfoForDoctor keeps the
                            // item list it received at launch.
                            mHomeDoctorServiceRVAdapter.setObject(doctorServiceGroupOpenInfoForDoctorVO.openInfos);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        mOpenInfoForDoctor = (DoctorServiceGroupOpenInfoForDoctorVO) mIntentClass.getSerializable();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        headerCenterTv.setText("家庭医生");
        // A null group, a null list and an empty list all take the same path: the tip is shown,
        // the list is hidden, and no adapter is created.
        if (mOpenInfoForDoctor == null || mOpenInfoForDoctor.openInfos == null || mOpenInfoForDoctor.openInfos.size() == 0) {
            mTipTv.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            initRecyclerView();
        }
    }

    @Override
    protected View getBackView() {
        return headerLeftIv;
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The activity itself is passed as the context, and the row click launches the setting
        // screen through it.
        mRecyclerView.setAdapter(mHomeDoctorServiceRVAdapter = new HomeDoctorServiceRVAdapter(mOpenInfoForDoctor.openInfos, this));
    }

    private class HomeDoctorServiceRVAdapter extends CommonRecyclerArrayAdapter<DoctorServiceGroupItemOpenInfoForDoctorVO> {

        HomeDoctorServiceRVAdapter(List<DoctorServiceGroupItemOpenInfoForDoctorVO> objects, Context context) {
            super(objects, context);
        }

        @Override
        protected int inflaterResource(int viewType) {
            return R.layout.item_home_doctor_service_layout;
        }

        @Override
        protected void bindViewHolderToView(RVViewHolder viewHolder, final DoctorServiceGroupItemOpenInfoForDoctorVO openInfoForDoctorVO, int position) {
            // Each row's view carries its item as a tag, so the single shared click listener can
            // tell which row was tapped.
            viewHolder.setViewTag(openInfoForDoctorVO);
            viewHolder.setViewOnClickListener(this);
            resetServiceStatus(viewHolder, openInfoForDoctorVO);
        }

        @Override
        public void onClick(View v) {
            // The tag is read back from the tapped view. A row with no tag is ignored.
            DoctorServiceGroupItemOpenInfoForDoctorVO itemOpenInfo = (DoctorServiceGroupItemOpenInfoForDoctorVO) v.getTag();
            if (itemOpenInfo != null) {
                HomeDoctorServiceSettingActivity.startActivityForResult(mContext, itemOpenInfo);
            }
        }

        // 1 = opened, 0 = not opened, anything else = under review
        private void resetServiceStatus(RVViewHolder viewHolder, final DoctorServiceGroupItemOpenInfoForDoctorVO openInfoForDoctorVO) {
            viewHolder.setTextViewText(R.id.service_name_tv, openInfoForDoctorVO.servicePackageName);
            // The status view is looked up by id, and the whole status section is skipped if the
            // row layout lacks it.
            TextView tv = (TextView) viewHolder.findTargetView(R.id.service_status_tv);
            if (tv != null) {
                String statusText;
                int textColor;
                // Any status other than 1 or 0 falls to the last branch. That branch also disables
                // the view, so the status cell of a package under review looks inactive.
                if (openInfoForDoctorVO.serviceOpenStatus == 1) {
                    tv.setEnabled(true);
                    tv.setSelected(false);
                    // Only an opened package shows its price, in the larger 70 px size converted
                    // to sp. The other two states use 40 px.
                    statusText = StringUtil.format("￥%d", openInfoForDoctorVO.price);
                    textColor = context.getResources().getColor(R.color.st_black_i_color);
                    tv.setTextSize(DisplayUtil.px2sp(70.0F));
                } else if (openInfoForDoctorVO.serviceOpenStatus == 0) {
                    statusText = "未开启";
                    tv.setEnabled(true);
                    tv.setSelected(true);
                    tv.setTextSize(DisplayUtil.px2sp(40.0F));
                    textColor = context.getResources().getColor(R.color.st_black_iii_color);
                } else {
                    statusText = "审核中";
                    tv.setSelected(true);
                    tv.setEnabled(false);
                    tv.setTextSize(DisplayUtil.px2sp(40.0F));
                    textColor = context.getResources().getColor(R.color.white);
                }
                tv.setText(statusText);
                tv.setTextColor(textColor);
            }
        }

    }

    /**
     * Packs the group into an IntentClass as its serializable extra and starts the activity as a
     * plain start, with no result expected.
     */
    public static void startActivity(Context context, DoctorServiceGroupOpenInfoForDoctorVO openInfoForDoctor) {
        IntentClass intentClass = new IntentClass();
        intentClass.addSerializable(openInfoForDoctor);
        intentClass.bindIntent(context, HomeDoctorServiceActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}
