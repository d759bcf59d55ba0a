/*
 * Lists doctors that can be invited, for a keyword passed in by the caller and filtered by the
 * search box. Each change to the search text reloads the list through doctorApi, and a request
 * counter drops replies to all but the newest request, so out-of-order replies cannot overwrite
 * newer results. Tapping a row's add button sends inviteDoctor for that row and then reloads.
 * After any successful invite, finish reports RESULT_OK to the screen that opened this one with
 * start.
 */
package com.obribex.doctor.module.service.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.request.InvitationRequest;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.doctor.R;
import com.obribex.doctor.api.DoctorApi;
import com.obribex.doctor.ui.adapter.FriendInvitationRVAdapter;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.Response.FriendCircleInvitation;

import java.util.List;

import thunder.annotations.RpcService;

public class InviteCircleFriendActivity extends EBBaseActivity implements View.OnClickListener {
    @BindView(R.id.header_left_iv)
    ImageView headerLeftIv;
    @BindView(R.id.header_center_tv)
    TextView headerCenterTv;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.clear_iv)
    ImageView clearIv;

    /**
     * Filled and cleared by InviteCircleFriendActivity_Thunder, not by the view binding.
     */
    @RpcService
    DoctorApi doctorApi;
    @BindView(R.id.tips_tv)
    TextView tipsTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private String keyword;
    private FriendInvitationRVAdapter adapter;
    /**
     * Becomes true after the first successful invite and stays true; finish reads it.
     */
    private boolean invitationSent = false;
    /**
     * Id of the newest list request. Responses to older requests are ignored.
     */
    private int latestRequestId = 0;
    
    @BindView(R.id.same_hosp_tv)
    TextView mSameHospTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_circle_firend);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // The keyword given to start; it is sent with every list request and every invite.
        keyword = mIntentClass.getString();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        headerCenterTv.setText("邀请好友");
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        setupRecyclerView();
        // The first load uses whatever the search box holds; after this, the watcher does the
        // reloading.
        loadInvitations(keyword, searchEt.getText().toString());
        bindSearchWatcher();
    }

    @Override
    protected View getBackView() {
        return headerLeftIv;
    }

    private void setupRecyclerView() {
        adapter = new FriendInvitationRVAdapter
                (context, null, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    private void bindSearchWatcher() {
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon stays hidden for whitespace-only text, although afterTextChanged
                // still searches with the untrimmed text.
                boolean isNotEmpty = !TextUtils.isEmpty(searchEt.getText().toString().trim());
                clearIv.setVisibility(isNotEmpty ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including the clear button's setText(""), issues a new request.
                loadInvitations(keyword, s.toString());
            }
        });
    }

    private void loadInvitations(String keyword, final String searchText) {
        // Example: the first load takes id 1; typing "a" then "ab" issues ids 2 and 3; if the
        // reply for 2 arrives after 3 was issued, it is dropped because 2 no longer equals
        // latestRequestId.
        final int requestId = ++latestRequestId;
        doctorApi.getDoctorInvitationList(keyword, searchText, new RpcServiceDoctorCallbackAdapter<List<FriendCircleInvitation>>(context) {
            @Override
            public void success(List<FriendCircleInvitation> friendCircleInvitations) {
                if (requestId != latestRequestId) {
                    return;
                }
                showInvitations(friendCircleInvitations);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                // The base handler runs before the staleness check, so it also runs for outdated
                // requests.
                super.failed(errorCode, errorMessage);
                if (requestId != latestRequestId) {
                    return;
                }

                // On failure the previous list stays, and the empty tip shows only if nothing is
                // displayed.
                boolean isRenderData = (adapter != null && adapter.getItemCount() > 0);

                tipsTv.setVisibility(isRenderData ? View.GONE : View.VISIBLE);
                
                // mSameHospTv shows only while searchText is empty.
                mSameHospTv.setVisibility(TextUtils.isEmpty(searchText) ? View.VISIBLE : View.GONE);
            }

            private void showInvitations(List<FriendCircleInvitation> invitationList) {
                // Replaces the shown list with this response.
                adapter.setObject(invitationList);

                boolean isRenderData = (adapter != null && adapter.getItemCount() > 0);

                // The empty tip shows only when the new list has no items.
                tipsTv.setVisibility(isRenderData ? View.GONE : View.VISIBLE);


                mSameHospTv.setVisibility(TextUtils.isEmpty(searchText) ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    @OnClick(R.id.clear_iv)
    public void onClick(View v) {
        // clear_iv clicks arrive through the view binding's debouncing listener; add_member_btn
        // clicks come from list rows.
        switch (v.getId()) {
            case R.id.clear_iv:
                searchEt.setText("");
                break;
            case R.id.add_member_btn:
                // A missing tag leaves the click with no effect.
                FriendCircleInvitation circleInvitation = (FriendCircleInvitation) v.getTag();
                if (circleInvitation != null) {
                    // The progress dialog stays until the invite succeeds or fails; both paths
                    // dismiss it.
                    showProgressDialog("请稍候.");
                    doctorApi.inviteDoctor(
                            new InvitationRequest(circleInvitation.doctorId, keyword),
                            new RpcServiceDoctorCallbackAdapter<ReqCallBack.Void>(context) {
                                @Override
                                public void success(ReqCallBack.Void aVoid) {
                                    onInviteSent(aVoid);
                                }

                                @Override
                                public void failed(String errorCode, String errorMessage) {
                                    super.failed(errorCode, errorMessage);
                                    dismissProgressDialog();
                                }

                                private void onInviteSent(ReqCallBack.Void aVoid) {
                                    // Reloads the list for the current search text once the invite
                                    // succeeds.
                                    invitationSent = true;
                                    dismissProgressDialog();
                                    loadInvitations(keyword, searchEt.getText().toString());
                                }
                            });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        // The result has to be set before super.finish to reach the caller; without an invite the
        // default result is left.
        if (invitationSent) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    public static void start(Context context, String keyword) {
        IntentClass inputIntent = new IntentClass();
        inputIntent.addString(keyword);
        inputIntent.bindIntent(context, InviteCircleFriendActivity.class);
        // Started for a result, which matches the RESULT_OK set in finish.
        ActivityHelper.startActivityForResult(inputIntent);
    }
}
