/*
 * Lists the service items of one group and lets the user open each item's settings. The group and
 * an optional team id come from the intent through IntentClass. initTopBarViews shows the items
 * the intent carried at once, and onCreate then asks doctorServiceApi for the group again so the
 * list shows current data. Opening an item starts HomeDoctorServiceSettingActivity for a result,
 * and a RESULT_OK that comes back repeats the fetch. mGroupOpenInfo keeps the intent's group for
 * the life of the screen, so every fetch uses its serviceCategoryGroupId; fetched data is only
 * displayed.
 */
package com.obribex.doctor.ui.activity.doctor.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obribex.commons.common.IntentClass;
import com.obribex.commons.common.adapter.CommonRecyclerArrayAdapter;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.doctor.R;
import com.obribex.doctor.api.DoctorServiceApi;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.doctorservice.DoctorServiceGroupItemOpenInfoForDoctorVO;
import com.obribex.doctor.ui.entity.doctorservice.DoctorServiceGroupOpenInfoForDoctorVO;

import java.util.Locale;

import thunder.annotations.RpcService;

/**
 * 功能: 康复方案. The service group that ServiceSettingRVAdapter opens, for a doctor or (with a
 * doctorTeamId) a team: its items are fetched again on opening and after an item's setting
 * screen answers RESULT_OK.
 */
public class RehabilitationProgramServiceActivity extends EBBaseActivity {

    private DoctorServiceGroupOpenInfoForDoctorVO mGroupOpenInfo;
    private String mDoctorTeamId;
    private CommonRecyclerArrayAdapter<DoctorServiceGroupItemOpenInfoForDoctorVO> mAdapter;

    /**
     * Written only by RehabilitationProgramServiceActivity_Thunder.
     */
    @RpcService
    DoctorServiceApi doctorServiceApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_doctor_service);
        initSteps();
        loadGroupOpenInfo();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        mGroupOpenInfo = (DoctorServiceGroupOpenInfoForDoctorVO) mIntentClass.getSerializable();
        // Either value may be null. A missing group stops all loading, and a null team id is
        // passed to the service call unchanged.
        mDoctorTeamId = mIntentClass.getString();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        ((TextView) findViewById(R.id.header_center_tv)).setText(
                mGroupOpenInfo != null && mGroupOpenInfo.serviceGroupName != null ? mGroupOpenInfo.serviceGroupName : "康复方案");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.health_policy_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter must exist before showItems below hands it the intent's items.
        mAdapter = new CommonRecyclerArrayAdapter<DoctorServiceGroupItemOpenInfoForDoctorVO>(context) {
            @Override
            protected int inflaterResource(int viewType) {
                return R.layout.item_home_doctor_service_layout;
            }

            @Override
            protected void bindViewHolderToView(RVViewHolder holder, DoctorServiceGroupItemOpenInfoForDoctorVO item, int position) {
                // For example, status 1 with price 120 shows ￥120. Because %d formats the price,
                // price has to be an integer type.
                holder.setTextViewText(R.id.service_name_tv, item.servicePackageName);
                // 1 = opened (its price shows), 0 = not opened, anything else = under review
                holder.setTextViewText(R.id.service_status_tv, item.serviceOpenStatus == 1
                        ? String.format(Locale.getDefault(), "￥%d", item.price) : item.serviceOpenStatus == 0 ? "未开启" : "审核中");
            }
        };
        mAdapter.setOnItemClickListener(new OnItemClickListener<DoctorServiceGroupItemOpenInfoForDoctorVO>() {
            @Override
            public void onItemClick(View view, DoctorServiceGroupItemOpenInfoForDoctorVO item) {
                if (item != null) {
                    // Only the item goes to the settings screen; the reload after it answers
                    // RESULT_OK happens in onActivityResult here.
                    HomeDoctorServiceSettingActivity.startActivityForResult(context, item);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        // Shows the intent's items before the network answer arrives. A group that carries no
        // items shows the tip until then.
        showItems(mGroupOpenInfo);
    }

    @Override
    protected View getBackView() {
        // The header's left icon is given to the base class as the back view.
        return findViewById(R.id.header_left_iv);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so RESULT_OK from any screen started for a result fetches
        // the group again.
        if (resultCode == RESULT_OK) {
            loadGroupOpenInfo();
        }
    }

    private void loadGroupOpenInfo() {
        // Without a group there is no category id to ask for, so nothing is sent and the empty tip
        // stays.
        if (mGroupOpenInfo == null) {
            return;
        }
        doctorServiceApi.getServiceGroupOpenInfo(mDoctorTeamId, mGroupOpenInfo.serviceCategoryGroupId, new RpcServiceDoctorCallbackAdapter<DoctorServiceGroupOpenInfoForDoctorVO>(context) {
            @Override
            public void success(DoctorServiceGroupOpenInfoForDoctorVO groupOpenInfo) {
                // A null answer keeps the current list; failures get only the adapter's default
                // handling.
                if (groupOpenInfo != null) {
                    showItems(groupOpenInfo);
                }
            }
        });
    }

    /**
     * A group without items shows the tip instead of the list.
     */
    private void showItems(DoctorServiceGroupOpenInfoForDoctorVO groupOpenInfo) {
        // For example, three items show the list with three rows; null or empty openInfos hide the
        // list and show the tip.
        boolean empty = groupOpenInfo == null || groupOpenInfo.openInfos == null || groupOpenInfo.openInfos.isEmpty();
        findViewById(R.id.tip_tv).setVisibility(empty ? View.VISIBLE : View.GONE);
        findViewById(R.id.health_policy_recycler_view).setVisibility(empty ? View.GONE : View.VISIBLE);
        // An empty group does not clear the adapter, so rows from an earlier load stay in it while
        // the list is hidden.
        if (!empty) {
            mAdapter.setObject(groupOpenInfo.openInfos);
        }
    }

    /**
     * The group travels as the Serializable extra and the team id (null for a doctor's own
     * services) as the String extra.
     */
    public static void startActivity(Context context, DoctorServiceGroupOpenInfoForDoctorVO groupOpenInfo, String doctorTeamId) {
        // initExtraIntentData reads these two values back.
        IntentClass intentClass = new IntentClass();
        intentClass.addSerializable(groupOpenInfo);
        intentClass.addString(doctorTeamId);
        intentClass.bindIntent(context, RehabilitationProgramServiceActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}
