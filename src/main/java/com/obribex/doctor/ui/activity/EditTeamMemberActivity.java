/*
 * Lets the user edit a team's member list, held in allMembers and shown four per row in a grid by
 * EditTeamMemberAdapter. The list arrives as a serializable extra packed by the static
 * startActivityForResult methods. It grows through onActivityResult add results and through
 * ADD_MEMBER_FILTER events received in onReceiveAddMemberRing, and shrinks when a minus result
 * lists members to drop; every path matches members by mobile number. finish hands the current
 * list back to the caller under "data" with RESULT_OK. RingBus registration in onCreate is paired
 * with unregistration in onDestroy.
 */
package com.obribex.doctor.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.oblaria.ring.Ring;
import com.oblaria.ring.RingBus;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.PhoneUtil;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.EditTeamMemberAdapter;
import com.obribex.doctor.ui.entity.doctorteam.DoctorTeamDetailVO;
import com.obribex.doctor.ui.entity.doctorteam.SearchDoctorByMobileVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * 修改团队页面
 */
public class EditTeamMemberActivity extends EBBaseActivity {

    /**
     * Passed to EditTeamMemberAdapter in initRecyclerView; each in-place change below is followed
     * by notifyDataSetChanged to refresh the grid.
     */
    ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo> allMembers = new ArrayList<>();

    /**
     * onActivityResult treats minusRequestCode as a removal; any other request code that comes
     * back with RESULT_OK, addRequestCode included, is handled as an add.
     */
    public final int addRequestCode = 111;

    public final int minusRequestCode = 112;

    private EditTeamMemberAdapter mEditTeamMemberAdapter;

    @BindView(R.id.common_titleBar)
    CustomTitleBar commonTitlebar;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private boolean mIsCreateTeamStatus = false;


    public boolean hasTeamId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editteammember);

        initSteps();
        RingBus.register(this);
        // The adapter is built last and receives mIsCreateTeamStatus as a plain boolean when
        // constructed, so the flag has to be read from the intent before this call for it to take
        // effect.
        initRecyclerView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RingBus.unregister(this);
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // These keys match the ones written by the static startActivityForResult methods: teamid,
        // BUNDLE_SERIALIZABLE and the boolean0 slot.
        hasTeamId = mIntentClass.getBoolean("teamid");
        Serializable serializable = mIntentClass.getSerializable("BUNDLE_SERIALIZABLE");
        if (serializable != null) {
            // Members are added into the existing list rather than replacing it; with no extra the
            // list stays empty.
            allMembers.addAll((Collection<? extends DoctorTeamDetailVO.DoctorTeamMemberVo>) serializable);
        }
        mIsCreateTeamStatus = mIntentClass.getBoolean0();
    }

    @Override
    public void finish() {
        // Every finish returns the list with RESULT_OK, even when nothing was changed.
        if (allMembers != null) {
            Intent mIntent = new Intent();
            mIntent.putExtra("data", allMembers);
            // 设置结果，并进行传送
            setResult(Activity.RESULT_OK, mIntent);
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK leave the list untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == minusRequestCode) {
                ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo> selectedDoctor = (ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo>) data.getSerializableExtra("data");
                if (selectedDoctor != null) {
                    // The break after the first match removes one local entry per returned doctor
                    // and leaves the inner for-each right after remove; e.g. local [A, B, C] and
                    // returned [B]: A is checked, B removed, the loop exits and the list is [A,
                    // C].
                    for (DoctorTeamDetailVO.DoctorTeamMemberVo doctor : selectedDoctor) {
                        for (DoctorTeamDetailVO.DoctorTeamMemberVo localDoctor : allMembers) {
                            if (localDoctor.mobile.equals(doctor.mobile)) {
                                allMembers.remove(localDoctor);
                                break;
                            }
                        }

                    }
                    mEditTeamMemberAdapter.notifyDataSetChanged();
                }
            } else {
                // Add branch: the returned doctor is added only when its phone is not already in
                // the list.
                DoctorTeamDetailVO.DoctorTeamMemberVo doctorTeamMemberVo = new DoctorTeamDetailVO.DoctorTeamMemberVo();
                int memberSize = allMembers.size();

                String phone = data.getStringExtra("phone");

                // i ends equal to memberSize only when no mobile matched; e.g. with 3 members and
                // no match the loop stops at i = 3 and the doctor is added, while a match at index
                // 1 leaves i = 1 and nothing is added.
                int i = 0;
                for (; i < memberSize; i++) {
                    if (allMembers.get(i).mobile.equals(phone)) {
                        break;
                    }
                }

                if (i == memberSize) {
                    doctorTeamMemberVo.doctorId = data.getStringExtra("doctorid");
                    doctorTeamMemberVo.headUrl = data.getStringExtra("img_url");
                    doctorTeamMemberVo.name = data.getStringExtra("name");
                    doctorTeamMemberVo.mobile = phone;
                    allMembers.add(doctorTeamMemberVo);
                    mEditTeamMemberAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Called through EditTeamMemberActivity_Ring for ADD_MEMBER_FILTER events; a mobile that fails
     * PhoneUtil.isMobileNO, or one already in the list, is ignored.
     */
    @Ring(filter = "ADD_MEMBER_FILTER")
    protected void onReceiveAddMemberRing(SearchDoctorByMobileVO searchDoctorByMobileVO) {
        if (allMembers == null) {
            allMembers = new ArrayList<>();
        }

        String memberMobile = searchDoctorByMobileVO.mobile;

        if (PhoneUtil.isMobileNO(memberMobile)) {
            for (DoctorTeamDetailVO.DoctorTeamMemberVo localDoctor : allMembers) {
                if (memberMobile.equals(localDoctor.mobile)) {
                    return;
                }
            }

            DoctorTeamDetailVO.DoctorTeamMemberVo doctorTeamMemberVo = new DoctorTeamDetailVO.DoctorTeamMemberVo();
            doctorTeamMemberVo.doctorId = searchDoctorByMobileVO.id;
            doctorTeamMemberVo.headUrl = searchDoctorByMobileVO.headUrl;
            doctorTeamMemberVo.name = searchDoctorByMobileVO.name;
            doctorTeamMemberVo.mobile = memberMobile;
            allMembers.add(doctorTeamMemberVo);
            mEditTeamMemberAdapter.notifyDataSetChanged();
        }
    }

    private void initRecyclerView() {
        // Four member cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        mEditTeamMemberAdapter = new EditTeamMemberAdapter(this, allMembers, mIsCreateTeamStatus);
        recyclerView.setAdapter(mEditTeamMemberAdapter);
    }


    /**
     * Packs the members, the teamid flag and the create-team flag under the keys read back in
     * initExtraIntentData, then starts this screen for a result with the given request code.
     */
    public static void startActivityForResult(Context context, ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo> allMembers, boolean teamid, int requestCode, boolean isCreateTeamStatus) {
        IntentClass mIntentClass = new IntentClass();
        mIntentClass.addSerializable("BUNDLE_SERIALIZABLE", allMembers);
        mIntentClass.addBoolean("teamid", teamid);
        mIntentClass.addBoolean0(isCreateTeamStatus);
        mIntentClass.bindIntent(context, EditTeamMemberActivity.class);
        ActivityHelper.startActivityForResult(requestCode, mIntentClass);
    }

    /**
     * Fragment counterpart of the method above, packing the same extras under the same keys.
     */
    public static void startActivityForResult(Fragment fragment, ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo> allMembers, boolean teamid, int requestCode, boolean isCreateTeamStatus) {
        IntentClass mIntentClass = new IntentClass();
        mIntentClass.addSerializable("BUNDLE_SERIALIZABLE", allMembers);
        mIntentClass.addBoolean("teamid", teamid);
        mIntentClass.addBoolean0(isCreateTeamStatus);
        mIntentClass.bindIntent(fragment, EditTeamMemberActivity.class);
        ActivityHelper.startActivityForResult(requestCode, mIntentClass);
    }


}
