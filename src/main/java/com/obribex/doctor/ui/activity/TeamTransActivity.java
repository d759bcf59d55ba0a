/*
 * Lists the members of a doctor team with paging and pull-to-refresh, and hands the current
 * session to a member the user taps and confirms in a dialog. teamId, sessionId and sessionType
 * come from the intent under the keys that startActivityForResult writes, and initExtraIntentData
 * must fill them before the paging helper's first refresh, since loadDatass sends them.
 * MVCCommonUltraHelper drives paging by calling loadDatass with a page number and a refresh flag;
 * loadDatass asks DoctorTeamApi and reports the row count and rows, or the failure, back to the
 * helper. A successful transfer sets RESULT_OK and finishes, which the caller sees through its
 * request code.
 */
package com.obribex.doctor.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.obribex.commons.common.IntentClass;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCCommonAdapter;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCCommonUltraHelper;
import com.obribex.doctor.R;
import com.obribex.doctor.api.DoctorTeamApi;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.doctorteam.DoctorTeamDetailVO;
import com.obribex.doctor.ui.entity.doctorteam.TransferInquiryModle;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

import thunder.annotations.RpcService;

public class TeamTransActivity extends EBBaseActivity {

    @BindView(R.id.common_titleBar)
    CustomTitleBar commonTitlebar;
    @BindView(R.id.health_policy_recycler_view)
    RecyclerView healthPolicyRecyclerView;
    @BindView(R.id.ptrFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;
    /**
     * Set by TeamTransActivity_Thunder.bind and cleared by its unbind; it is null outside that
     * window.
     */
    @RpcService
    DoctorTeamApi mDoctorTeamApi;

    private MVCCommonUltraHelper<ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo>, DoctorTeamDetailVO.DoctorTeamMemberVo> mSelfExamStreamFormMVCHelper;

    private MVCCommonAdapter<DoctorTeamDetailVO.DoctorTeamMemberVo> adapter;
    private String teamId;
    private String sessionId;
    private int sessionType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teamtrans);
        initExtraIntentData();
        healthPolicyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Each row shows the member's avatar and name; a tap asks for confirmation before any
        // transfer request is sent.
        adapter = new MVCCommonAdapter<DoctorTeamDetailVO.DoctorTeamMemberVo>(context, R.layout.item_contact_doctor_view) {
            @Override
            public void onBindMyViewHolder(MyViewHolder holder, final DoctorTeamDetailVO.DoctorTeamMemberVo modle, int position) {
                holder.displayImageViewAvatar(R.id.img_avatar, modle.headUrl, TeamTransActivity.this.context);
                holder.setTextViewText(R.id.contact_name_tv, modle.name);
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialogCanCancel("您确定转接给"+modle.name+"吗?", "提示", "转接", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The request joins the tapped member's doctorId with this
                                // screen's team, session and session type.
                                TransferInquiryModle dataModel=new TransferInquiryModle();
                                dataModel.toDoctorId=modle.doctorId;
                                dataModel.teamId=teamId;
                                dataModel.sessionId=sessionId;
                                dataModel.sessionType=sessionType;
                                mDoctorTeamApi.transferInquiry(dataModel, new RpcServiceDoctorCallbackAdapter<String>(TeamTransActivity.this.context) {
                                    @Override
                                    public void success(String s) {
                                             // Reached only on success, so a failed transfer
                                             // leaves the list open for another choice.
                                             setResult(Activity.RESULT_OK);
                                             finish();
                                    }
                                });
                            }
                        },null);
                    }
                });
            }
        };
        healthPolicyRecyclerView.setAdapter(adapter);
        // pageSize here is the instance field declared further down; field initializers run at
        // construction, so it is already 20 when onCreate reads it.
        mSelfExamStreamFormMVCHelper = new MVCCommonUltraHelper<>(ptrFrameLayout,
                pageSize, new MVCCommonUltraHelper.IloadDatas() {
            @Override
            public void loadDatas(int pageNo, boolean resultRefresh) {
                loadDatass( pageNo,  resultRefresh);
            }
        }, adapter, context);
        mSelfExamStreamFormMVCHelper.setEmptyDrawableRes(R.drawable.empty_status_icon);
        mSelfExamStreamFormMVCHelper.refresh();
    }


    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        teamId = mIntentClass.getString("STRING0");
        sessionId = mIntentClass.getString("STRING1");
        sessionType = mIntentClass.getInteger("STRING2");
    }


    /**
     * Rows per page, given to the helper and sent with every member query.
     */
    int pageSize = 20;
    private void loadDatass(final int pageNo, final boolean resultRefresh) {
        mDoctorTeamApi.queryTeamMembers(teamId, sessionId, pageNo, pageSize, new RpcServiceDoctorCallbackAdapter<ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo>>(
                context) {

            @Override
            public void success(ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo> enableTeams) {
                // A null list is reported as a count of 0 with null rows, which the helper
                // receives the same way as an empty page.
                mSelfExamStreamFormMVCHelper.onReqSuccess(enableTeams == null ? 0 : enableTeams.size(),
                        enableTeams, resultRefresh);
            }

            @Override
            public void failed(String errorCode, String message) {
                // The refresh flag is passed on so the helper can tell a failed refresh from a
                // failed load-more.
                mSelfExamStreamFormMVCHelper.failed(resultRefresh);
            }
        });
    }

    /**
     * Stores the three values under the keys initExtraIntentData reads, and starts the screen for
     * a result with requestCode.
     */
    public static void startActivityForResult(Context context, String teamId, String sessionId, int sessionType, int requestCode) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString("STRING0", teamId);
        intentClass.addString("STRING1", sessionId);
        intentClass.addInteger("STRING2", sessionType);
        intentClass.bindIntent(context, TeamTransActivity.class);
        ActivityHelper.startActivityForResult(requestCode, intentClass);
    }
}
