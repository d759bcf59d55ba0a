/*
 * Lets the user pick which team members to show from a list the caller passes in, and returns that
 * pick as the activity result. The static starters put the full member list, the preselected
 * members and a create-team flag into the intent. initExtraIntentData rebuilds the selection from
 * those extras. initOthers hands both lists to the adapter and wires the submit button, which
 * returns the selection at once in create-team mode and otherwise only after the modify request
 * succeeds.
 */
package com.obribex.doctor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.obribex.commons.common.IntentClass;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.api.DoctorTeamApi;
import com.obribex.doctor.common.bean.request.ShowMemberModifyReq;
import com.obribex.doctor.ui.adapter.MemberDisplayListAdapter;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.doctorteam.DoctorTeamDetailVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import thunder.annotations.RpcService;
import thunder.network.impl.Void;

public class MemberDisplayActivity extends EBBaseActivity {
    @BindView(R.id.common_titleBar)
    public CustomTitleBar commonTitlebar;


    /**
     * Full member list from the intent's data extra; on submit it is passed together with the
     * selection into ShowMemberModifyReq.
     */
    private ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo> allMembers = new ArrayList<>();
    /**
     * Selected members; each entry is the object taken from allMembers, not the one from the
     * keyWord extra, so both lists hold the same instances.
     */
    private ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo> selectMember = new ArrayList<>();

    /**
     * Set by MemberDisplayActivity_Thunder.bind and set back to null by its unbind.
     */
    @RpcService DoctorTeamApi mDoctorTeamApi;
    @BindView(R.id.health_policy_recycler_view)
    RecyclerView healthPolicyRecyclerView;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    private MemberDisplayListAdapter adapter;
    private boolean mIsCreateTeamStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memberdisplay);
        initSteps();
    }

    @Override
    protected void initExtraIntentData()
    {
        super.initExtraIntentData();

        // The data extra must hold a collection of member objects, because it is cast and copied
        // into allMembers; when it is absent the list stays empty.
        Serializable serializable =(Serializable) mIntentClass.getSerializable("data");
        if (serializable != null) {
            allMembers.addAll((Collection<DoctorTeamDetailVO.DoctorTeamMemberVo>)serializable);
        }
        Serializable preselected =(Serializable) mIntentClass.getSerializable("keyWord");
        // Reads the one unnamed boolean that the starters add with addBoolean; it chooses the
        // submit path in initOthers.
        mIsCreateTeamStatus = mIntentClass.getBoolean();

        // Matches each preselected member to allMembers by doctorId. Example: members with ids 1,
        // 2 and 3 and preselected ids 2 and 9 give a selection holding only the member with id 2.
        // An id with no match is dropped, and a repeated preselected id adds the same member
        // twice.
        if (preselected != null) {
            for (DoctorTeamDetailVO.DoctorTeamMemberVo  key:(ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo>)preselected) {
                for (DoctorTeamDetailVO.DoctorTeamMemberVo buy :allMembers) {
                    if (buy.doctorId.equals(key.doctorId)) {
                        selectMember.add(buy);
                        // Stops at the first match, so if two entries in allMembers share a
                        // doctorId, only the earlier one is selected.
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void initOthers() {
        super.initOthers();

        // The adapter gets the same list objects, so any change it makes to selectMember is what
        // the submit button later returns.
        adapter=new MemberDisplayListAdapter(this,allMembers,selectMember);
        healthPolicyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        healthPolicyRecyclerView.setAdapter(adapter);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In create-team mode the selection goes straight back to the caller with no
                // server call. Otherwise it is returned only after the server accepts the change.
                if (mIsCreateTeamStatus) {
                    Intent intent=new Intent();
                    intent.putExtra("data", selectMember);
                    setResult(RESULT_OK,intent);
                    finish();
                } else {
                    // Only success is overridden here, so on failure this activity is not finished
                    // and the callback adapter's own handling applies.
                    mDoctorTeamApi.doModifyShowMemberStatus(new ShowMemberModifyReq(allMembers, selectMember), new RpcServiceDoctorCallbackAdapter<Void>(context) {
                        @Override
                        public void success(Void aVoid) {
                            Intent intent=new Intent();
                            intent.putExtra("data", selectMember);
                            setResult(RESULT_OK,intent);
                            finish();
                        }
                    });
                }
            }
        });
    }

    /**
     * Puts the member list under data and the preselection under keyWord, which are the keys
     * initExtraIntentData reads back; the request code is passed on so the caller can match the
     * result.
     */
    public static void startActivityForResult(Context context,ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo> data, ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo> keyWord,int requestCode,boolean isCreateTeamStatus) {
        IntentClass intentClass = new IntentClass();
        intentClass.addSerializable("data",data);
        intentClass.addSerializable("keyWord",keyWord);
        intentClass.addBoolean(isCreateTeamStatus);
        intentClass.bindIntent(context, MemberDisplayActivity.class);
        ActivityHelper.startActivityForResult(requestCode,intentClass);
    }

    /**
     * Builds the same intent contents as the Context overload; only the launching object differs.
     */
    public static void startActivityForResult(Fragment context,ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo> data, ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo> keyWord,int requestCode,boolean isCreateTeamStatus) {
        IntentClass intentClass = new IntentClass();
        intentClass.addSerializable("data", data);
        intentClass.addSerializable("keyWord",keyWord);
        intentClass.addBoolean(isCreateTeamStatus);
        intentClass.bindIntent(context, MemberDisplayActivity.class);
        ActivityHelper.startActivityForResult(requestCode, intentClass);
    }
}
