/*
 * Lets the user pick doctors to take out of a team and returns that selection to the calling
 * screen. startActivityForResult packs the member list and a create-team flag into an IntentClass.
 * initExtraIntentData unpacks them and moves the first member out of the list as the leader.
 * initOthers builds the list over allMembers and selectMember and wires the title bar's right
 * button. In create-team mode that button returns the selection at once; otherwise it first joins
 * the chosen doctor ids with ";" and calls DoctorTeamApi.deleteMember, and returns the selection
 * only when that call succeeds.
 */
package com.obribex.doctor.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.obribex.commons.common.IntentClass;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.api.DoctorTeamApi;
import com.obribex.doctor.ui.adapter.DeleteTeamListAdapter;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.doctorteam.DoctorTeamDetailVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import thunder.annotations.RpcService;

/**
 * 指定医生删除团队
 */
public class DeleteTeamActivity  extends EBBaseActivity {

    public @BindView(R.id.common_titleBar)
    CustomTitleBar commonTitleBar;
    @BindView(R.id.health_policy_recycler_view)
    RecyclerView healthPolicyRecyclerView;
    /**
     * Leader taken from index 0 of the incoming list; kept apart so it never shows as a removable
     * row.
     */
    DoctorTeamDetailVO.DoctorTeamMemberVo mLeaderDoctorTeamModel;
    /**
     * Members shown in the list, without the leader; the same instance is handed to
     * DeleteTeamListAdapter.
     */
    private ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo> allMembers = new ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo>();
    /**
     * Passed to the adapter by reference; the right-button handler reads it as the current
     * selection and returns it under "data".
     */
    private ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo> selectMember = new ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo>();
    /**
     * True sends the selection straight back; false deletes on the server first. Overwritten from
     * the intent's unkeyed boolean.
     */
    private boolean mIsCreateTeamStatus = true;
    @RpcService
    DoctorTeamApi mDoctorTeamApi;

    /**
     * The boolean is added without a key, and initExtraIntentData reads it back with the keyless
     * getBoolean(). resultCode is passed as the first argument of
     * ActivityHelper.startActivityForResult.
     */
    public static void startActivityForResult(Context context, ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo> doctorTeamModels, int resultCode, boolean isCreateTeam) {
        IntentClass Intentclass = new IntentClass();
        Intentclass.addSerializable("BUNDLE_SERIALIZABLE", doctorTeamModels);
        Intentclass.addBoolean(isCreateTeam);
        Intentclass.bindIntent(context, DeleteTeamActivity.class);
        ActivityHelper.startActivityForResult(resultCode, Intentclass);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_deleteteam);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        Serializable doctorTeamModels = mIntentClass.getSerializable("BUNDLE_SERIALIZABLE");
        if (doctorTeamModels != null) {
            // The list must hold at least one entry, because get(0) on an empty list throws.
            // Example: [leader, A, B] leaves allMembers as [A, B].
            allMembers.addAll((Collection<DoctorTeamDetailVO.DoctorTeamMemberVo>) doctorTeamModels);
            mLeaderDoctorTeamModel = allMembers.get(0);
            allMembers.remove(0);
        }
        // Read outside the null check, so the mode is set even when no member list arrived.
        mIsCreateTeamStatus = mIntentClass.getBoolean();
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        DeleteTeamListAdapter mAdapter = new DeleteTeamListAdapter(this, allMembers, selectMember);
        healthPolicyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        healthPolicyRecyclerView.setAdapter(mAdapter);
        commonTitleBar.getB_right().setTextColor(getResources().getColorStateList(R.color.header_right_selecter_v2));
        // The right button starts disabled; nothing here enables it again.
        commonTitleBar.getB_right().setEnabled(false);
        commonTitleBar.getB_right().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIsCreateTeamStatus) {
                    Intent intent = new Intent();
                    intent.putExtra("data", selectMember);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else if (selectMember != null && selectMember.size() > 0) {
                    int length = selectMember.size();
                    StringBuilder stringBuilder = new StringBuilder();
                    // Joins ids with ";" between entries and none at the end; ids 12 and 34 give
                    // "12;34", and a single id 12 gives "12".
                    for (int i = 0; i < length; i++) {
                        stringBuilder.append(selectMember.get(i).doctorId);
                        if (i != length - 1) {
                            stringBuilder.append(";");
                        }
                    }
                    String deleteMemberString = stringBuilder.toString();
                    // On failure the callback adapter handles it and the screen stays open with
                    // the selection unchanged.
                    mDoctorTeamApi.deleteMember(deleteMemberString, new RpcServiceDoctorCallbackAdapter<thunder.network.impl.Void>(context) {
                        @Override
                        public void success(thunder.network.impl.Void _null) {
                            Intent intent = new Intent();
                            intent.putExtra("data", selectMember);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    });
                }
            }
        });
    }
}
