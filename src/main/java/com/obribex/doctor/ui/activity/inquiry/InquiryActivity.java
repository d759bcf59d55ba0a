/*
 * Hosts one consultation: a chat page and a health-record page in a ViewPager under two fixed
 * tabs. The session id, patient id, session type, finished flag, avatar and name come from the
 * launch extras. The chat fragment reports status through changeStatus, which posts it to a
 * Handler; by session type, the handler either shows or hides the right-hand button or hides the
 * referral text. The referral text opens a team transfer screen and the button opens a
 * final-opinions screen, both for a result; a confirmed transfer hides the referral text and a
 * confirmed close finishes this screen.
 */
package com.obribex.doctor.ui.activity.inquiry;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.SessionInfoFactory;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.activity.AsthmaFinalOpinionsActivity;
import com.obribex.doctor.ui.activity.TeamTransActivity;
import com.obribex.doctor.ui.adapter.FragAdapter;
import com.obribex.doctor.ui.fragment.HealthInfoFragment;
import com.obribex.doctor.ui.fragment.inquiry.InquiryChatFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 问诊详情聊天
 */
public class InquiryActivity extends EBBaseActivity implements InquiryChatFragment.IFragmentListener {

    @BindView(R.id.tab_layout)
    TabLayout     mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager     mViewPager;
    @BindView(R.id.txtTitle)
    TextView      txtTitle;
    @BindView(R.id.right_btn)
    RadioButton   rightBtn;
    @BindView(R.id.tv_referral)
    TextView      tvReferral;
    private String sessionId;
    private String userId;

    private Integer           sessionType;
    private List<String>      mTitleList      = new ArrayList<>();
    private boolean           mIsFinish;
    InquiryChatFragment       inquiryChatFragment;
    private String            senderName;
    private String            avatarImagePath;

    /**
     * Request codes for the two screens launched from onReferralClick; they differ, so
     * onActivityResult can tell the results apart.
     */
    private static final int  REFERRAL_CODE   = 1111;
    private static final int  CLOSE_INQUIRY   = 1112;

    /**
     * Created while the activity is built, so it uses that thread's looper, and the states posted
     * by changeStatus are handled there in order.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Team sessions ignore the status value: referral hides the referral text whatever
            // code arrives.
            if (SessionInfoFactory.SessionType.isTeam(sessionType.intValue())) {
                referral(msg.what);
            }
            else if (SessionInfoFactory.SessionType.isHelp(sessionType)) {
                // For help sessions the button shows only when the status is 1 and the local
                // database records a message sent in this session; for example, status 1 with no
                // sent message hides it.
                if (msg.what == 1 && EBDBManager.getInstance(context).queryIsSendMsg(sessionId)) {
                    rightBtn.setVisibility(View.VISIBLE);
                }
                else {
                    rightBtn.setVisibility(View.GONE);
                }
            }
            else {
                // Any other session type shows the button only for status 5; every other status
                // hides it.
                if (msg.what == 5) {
                    rightBtn.setVisibility(View.VISIBLE);
                }
                else {
                    rightBtn.setVisibility(View.GONE);
                }
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry);
        ButterKnife.bind(this);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        sessionId = mIntentClass.getString("sessionId");
        userId = mIntentClass.getString("senderId");
        // Stored as an Integer that the handler calls intValue on, so this extra must be present
        // before any status message arrives.
        sessionType = mIntentClass.getInteger("chatType");
        mIsFinish = mIntentClass.getBoolean("isfinish");
        avatarImagePath = mIntentClass.getString("img_url");
        senderName = mIntentClass.getString("name");
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        txtTitle.setText(senderName);
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        mTitleList.add("聊天窗口");
        mTitleList.add("健康档案");
        // Fixed mode spreads the two tabs across the full width.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (String pairTemp : mTitleList) {
            mTabLayout.addTab(mTabLayout.newTab().setText(pairTemp));
        }
        List<Fragment> list = new ArrayList<>();
        // Keeps a reference to the chat fragment; the page list is built in the same order as
        // mTitleList, chat first and health record second.
        inquiryChatFragment =  InquiryChatFragment.newInstance(sessionId, mIsFinish, sessionType, 1, avatarImagePath);
        list.add(inquiryChatFragment);
        list.add(HealthInfoFragment.newInstance(userId));

        FragAdapter adapter = new FragAdapter(getSupportFragmentManager(), list, mTitleList);
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.x10));
        // Links tab selection and page swipes so each moves the other.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A confirmed transfer hides the referral text the same way a team status message does.
        if (requestCode == REFERRAL_CODE && resultCode == RESULT_OK) {
            referral(5);
        }
        // A confirmed close of the inquiry also ends this screen.
        if (requestCode == CLOSE_INQUIRY && resultCode == RESULT_OK) {
            finish();
        }
    }

    private void referral(int code) {
        tvReferral.setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_referral, R.id.right_btn})
    void onReferralClick(View view) {
        switch (view.getId()) {
            case R.id.tv_referral:
                // The team id comes from the raw launch intent's "teamid" extra, not from
                // mIntentClass.
                TeamTransActivity.startActivityForResult(context, getIntent().getStringExtra("teamid"), sessionId, sessionType, REFERRAL_CODE);
                break;
            case R.id.right_btn:
                AsthmaFinalOpinionsActivity.startActivityForResult(context, sessionType, sessionId, CLOSE_INQUIRY);
                break;
        }
    }

    @Override
    public void changeStatus(int state) {
        // Posts the state as the message's what, so handleMessage runs later on the handler's
        // looper instead of inside this call.
        handler.sendEmptyMessage(state);
    }
}
