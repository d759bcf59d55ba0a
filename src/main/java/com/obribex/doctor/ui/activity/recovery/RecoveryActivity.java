/*
 * Hosts a two-tab screen, a rehabilitation program page and a health record page, for one session.
 * The session's id, sender, name, chat type and report type arrive through the intent built by
 * startActivity. After the views are bound, initExtraIntentData fills the fields that
 * initTopBarViews and initOthers use to set the title and build both fragments. The isFinish flag
 * decides whether leaving by the back button or the back key asks for confirmation first. Status
 * changes reported through the chat fragment listener switch either the referral label or the
 * right button, depending on the session type.
 */
package com.obribex.doctor.ui.activity.recovery;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.commons.common.IntentClass;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.widget.BtnBack;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.commons.database.SessionInfoFactory;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.FragAdapter;
import com.obribex.doctor.ui.fragment.HealthInfoFragment;
import com.obribex.doctor.ui.fragment.inquiry.InquiryChatFragment;
import com.obribex.doctor.ui.fragment.recovery.RehabilitationProgramFragment;

import java.util.ArrayList;
import java.util.List;

public class RecoveryActivity extends EBBaseActivity implements View.OnKeyListener, InquiryChatFragment.IFragmentListener {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.right_btn)
    RadioButton rightBtn;
    @BindView(R.id.btn_back)
    BtnBack btnBack;
    @BindView(R.id.tv_referral)
    TextView tvReferral;

    /**
     * Tab titles. Index i must match fragment i added in initOthers, because both lists go to
     * FragAdapter together.
     */
    private List<String> mTitleList = new ArrayList<>();
    private String outpatientStreamFormId;
    private String userId;
    private String senderName;
    private boolean isFinish; //康复方案是否填写完
    /**
     * Chat type read from the intent. In changeStatus it singles out team sessions, whose status
     * drives the referral label instead of the right button.
     */
    private Integer sessionType;
    private Integer reportType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry);
        // Fills the @BindView fields. It must run before initSteps and before the listener below,
        // which reach the bound views.
        ButterKnife.bind(this);
        initSteps();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the plan complete, the back button leaves at once. Otherwise a confirm
                // dialog is shown, and only its confirm click finishes the activity.
                if(isFinish){
                    finish();
                }else{
                    ConfirmDialog.showDialog(context,"康复方案未填写完成，确认退出吗？",new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // These keys must match the ones written in startActivity. reportType is read with the
        // keyless getter, matching the keyless addInteger there.
        outpatientStreamFormId = mIntentClass.getString("sessionId");
        userId = mIntentClass.getString("senderId");
        senderName = mIntentClass.getString("name");
        sessionType = mIntentClass.getInteger("chatType");
        reportType = mIntentClass.getInteger();
        isFinish = mIntentClass.getBoolean();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        txtTitle.setText(senderName);
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        mTitleList.add("康复方案");
        mTitleList.add("健康档案");

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (String i : mTitleList)
            mTabLayout.addTab(mTabLayout.newTab().setText(i));

        List<Fragment> mFgList = new ArrayList<>();

        // Fragment order matches mTitleList. The program page gets the session id, the completion
        // flag and both type codes; the health page gets only the user id.
        mFgList.add(RehabilitationProgramFragment.newInstance(outpatientStreamFormId, isFinish, reportType, sessionType));
        mFgList.add(HealthInfoFragment.newInstance(userId));
        FragAdapter mAdapter = new FragAdapter(getSupportFragmentManager(), mFgList, mTitleList);
        mViewPager.setAdapter(mAdapter);
        // A limit of 3 is more than the two pages, so neither fragment is destroyed when swiping
        // between them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.x10));

        // Ties tab selection to paging so the tab strip and the pager stay in step.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Maps a session status to the referral label. Status 4 shows it enabled, status 5 shows it
     * disabled with in-progress text, and any other value hides it.
     */
    public void referral(int status) {
        if (status == 4) {
            tvReferral.setVisibility(View.VISIBLE);
            tvReferral.setText("转接");
            tvReferral.setEnabled(true);
        } else if (status == 5) {
            tvReferral.setVisibility(View.VISIBLE);
            tvReferral.setText("转接中");
            tvReferral.setEnabled(false);
        } else {
            tvReferral.setVisibility(View.GONE);
        }
    }

    /**
     * Called through InquiryChatFragment.IFragmentListener. Doctor-team and team-help sessions
     * forward the status to referral. For other sessions the right button is visible only when the
     * status is 2; for example, status 4 hides it.
     */
    @Override
    public void changeStatus(int status) {
        if (sessionType == SessionInfoFactory.SessionType.DOCTOR_TEAM || sessionType == SessionInfoFactory.SessionType.TEAM_HELP) {
            referral(status);
        }else if (status == 2) {
                rightBtn.setVisibility(View.VISIBLE);
            } else {
                rightBtn.setVisibility(View.GONE);
            }
    }

    /**
     * Writes, under the same keys, the extras that initExtraIntentData reads back. reportType is
     * added without a key.
     */
    public static void startActivity(Context context, String sessionId, String senderId, String name, int type, int reportType){
        IntentClass intentClass = new IntentClass();
        intentClass.addString("sessionId", sessionId);
        intentClass.addString("senderId", senderId);
        intentClass.addString("name", name);
        intentClass.addInteger("chatType", type);
        intentClass.addInteger(reportType);
        intentClass.bindIntent(context, RecoveryActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    public static void startActivity(Context context, String sessionId, String senderId, String name, int type){
        // Sessions without a report type pass -1.
        startActivity(context, sessionId, senderId, name, type, -1);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // A back key-down while the plan is unfinished asks for confirmation, and every other
        // event takes the else branch and finishes. Returning false leaves the event unconsumed.
        if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && !isFinish){
            ConfirmDialog.showDialog(context,"康复方案未填写完成，确认退出吗？",new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }else{
            this.finish();
        }
        return false;
    }
}
