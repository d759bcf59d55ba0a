/*
 * Shows one micro lesson: it fetches the lesson detail, then sets the player, tip area and
 * participant labels from its status, start countdown and canWatch flag, and fills a ViewPager
 * with question, chat room or introduction fragments. Fetches happen on a resume while no detail
 * is held, on each new intent, after a true login-success ring and after sharing completes. A
 * countdown timer ticks the lesson's startSeconds down, then either starts loading the video or
 * shows the pay-or-share prompt. Chat voice playback and video playback pause each other through
 * play, stop and mediaPlay, and push messages update the participant count live.
 */
package com.obribex.commons.module.video.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblaria.ring.Ring;
import com.oblaria.ring.RingBus;
import com.obribex.commons.R;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.common.adapter.KnowPagerAdapter;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.MsgInfoExplain;
import com.obribex.commons.entity.response.VoucherInfo;
import com.obribex.commons.entity.response.video.MicroVideoDetail;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.listener.MediaPlayNotify;
import com.obribex.commons.module.proxy.RpcCallbackProxy;
import com.obribex.commons.module.video.activity.video.MediaPropertyActivity;
import com.obribex.commons.module.video.activity.video.StatusEnum;
import com.obribex.commons.module.video.fragment.MicroClassIntroduceFragment;
import com.obribex.commons.module.video.fragment.MicroClassRoomFragment;
import com.obribex.commons.module.video.fragment.QuestionFragment;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.DateUtil;

import java.util.Locale;

/**
 * 视频播放详情界面
 */
public class LessonVideoActivity extends MediaPropertyActivity implements MediaPlayNotify, EBPushMsgMananger.ReceiveMsgListener {

    private LinearLayout mLeftLl;
    private TextView mLeftTv;

    /**
     * Right tab for the introduction page at position 1; hidden in doctor mode.
     */
    private LinearLayout mRightLl;
    private TextView mRightTv;

    private ViewPager mViewPager;

    private TextView mShareIv;

    private RelativeLayout mTopRl;
    private LinearLayout mControllerLl;
    private TextView mTipTitleTv;
    private TextView mTipTv;
    private TextView mHeaderCenterTv;
    private ImageView mFullScreenBtn;
    private TextView mParticipateTv;
    /**
     * Second participant label, shown instead of mParticipateTv in full screen or when the lesson
     * cannot be watched.
     */
    private TextView mSParticipateTv;

    /**
     * Set only when a chat room page is built, so mediaPlay can stop its voice playback.
     */
    private MicroClassRoomFragment mMicroClassRoomFragment;
    private View mTipLl;

    /**
     * Intent flag: true builds the two-page mass layout and may show the first-visit guide, false
     * the single question page.
     */
    private boolean mMassApplication;

    /**
     * Created at most once by startCountDownTimer and cancelled in onDestroy.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Set while a chat voice message plays and cleared when it stops.
     */
    private boolean mIsVoicePlay=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the login-success ring reaches
        // onReceiveLoginSuccessRing only while the activity exists.
        RingBus.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches only while no detail is held, e.g. on the first resume or after a fetch that
        // failed or returned null, so coming back from another screen does not refetch.
        if (mVideoDetail == null) {
            doGetClassroomDetailRequest();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopCountDownTimer();
        RingBus.unregister(this);
        // Pairs with the push listener registration in initOthers.
        EBPushMsgMananger.getInstance(this).unRegisterReceiveMsgListener(this, EBPushMsgMananger.MICRO_LESSON_TYPE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent may carry another classroom id, so the detail is always fetched again.
        doGetClassroomDetailRequest();
    }

    @Ring(filter = "LOGIN_SUCCESS")
    protected void onReceiveLoginSuccessRing(Boolean success) {
        // Null or false is ignored; only a true value triggers a refetch.
        if (success != null && success) {
            doGetClassroomDetailRequest();
        }
    }

    @Override
    public int layoutProvider() {
        return R.layout.activity_lesson_video;
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // Clears the inherited auto-play flag and reads the mode flag that startActivity packed
        // with addBoolean.
        mAutoPlay = false;
        mMassApplication = mIntentClass.getBoolean();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        mTipLl = findTargetView(R.id.tip_ll);
        mTopRl = findTargetView(R.id.top_rl);
        mTipTv = findTargetView(R.id.tip_tv);
        mLeftLl = findTargetView(R.id.left_ll);
        mLeftTv = findTargetView(R.id.left_tv);
        mRightTv = findTargetView(R.id.right_tv);
        mRightLl = findTargetView(R.id.right_ll);
        mViewPager = findTargetView(R.id.view_pager);
        mScreenPlayBtn = findTargetView(R.id.play_btn);
        mTipTitleTv = findTargetView(R.id.tip_title_tv);
        mShareIv = findTargetView(R.id.header_right_iv);
        mControllerLl = findTargetView(R.id.controller_ll);
        mFullScreenBtn = findTargetView(R.id.fullscreen_btn);
        mParticipateTv = findTargetView(R.id.participant_tv);
        mSParticipateTv = findTargetView(R.id.s_participant_tv);
        mHeaderCenterTv = findTargetView(R.id.header_center_tv);

        // The left tab starts selected to match page 0.
        mLeftLl.setSelected(true);
        mRightLl.setSelected(false);

        mLeftLl.setOnClickListener(this);
        mRightLl.setOnClickListener(this);
        mFullScreenBtn.setOnClickListener(this);
        mScreenPlayBtn.setOnClickListener(this);
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // Listens for micro lesson push messages, which are handled in onReceiveMsg.
        EBPushMsgMananger.getInstance(this).registerReceiveMsgListener(this, EBPushMsgMananger.MICRO_LESSON_TYPE);
        // The guide overlay is inflated only for mass users on a first visit; tapping it hides it.
        if (SettingUtil.isFirstVisitMicroRoom() && mMassApplication) {
            // Any failure while inflating the stub is printed and swallowed so the screen still
            // opens.
            try {
                final View inflateView = ((ViewStub) findTargetView(R.id.lesson_vs)).inflate();
                inflateView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        inflateView.setVisibility(View.GONE);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getBackViewRes() {
        return R.id.header_left_iv;
    }

    @Override
    protected void shareComplete() {
        super.shareComplete();
        // Fetches the detail again after sharing so the status views and pages are rebuilt from
        // fresh data.
        doGetClassroomDetailRequest();
    }

    /**
     * 微课详情请求
     */
    private void doGetClassroomDetailRequest() {
        // The dialog is dismissed on both the success and the failure path.
        showProgressDialog("查询中...");
        // The classroom id is the string packed first by startActivity.
        String classroomId = mIntentClass.getString();
        mVideoApi.getMicroClassroomDetail(classroomId, new RpcCallbackProxy<MicroVideoDetail>(context) {
            @Override
            public void success(MicroVideoDetail microVideoDetail) {

                // A null detail leaves the screen and mVideoDetail unchanged, so a later onResume
                // retries if none was held.
                if (microVideoDetail != null) {
                    mVideoDetail = microVideoDetail;
                    // Registers the detail with RingBus under this filter key before the views and
                    // child fragments are built.
                    RingBus.registerFilter("RELATIVE_DOCTOR_DETAIL_KEY", mVideoDetail);
                    // resetMicroVideoStatus reads mVideoDetail, so it must be assigned before this
                    // call.
                    resetMicroVideoStatus(microVideoDetail);
                    initChildFragment(microVideoDetail);
                }
                dismissProgressDialog();
            }

            @Override
            public void failed(String errorMsg, String errorStr) {
                super.failed(errorMsg, errorStr);
                dismissProgressDialog();
            }
        });
    }


    private void initChildFragment(MicroVideoDetail microVideoDetail) {
        // Mass mode gets question or chat room pages plus an introduction; doctor mode gets one
        // question page.
        if (mMassApplication) {
            initMassChildFragment(microVideoDetail);
        } else {
            initDoctorChildFragment(microVideoDetail);
        }
    }

    private void initDoctorChildFragment(MicroVideoDetail microVideoDetail) {
        mRightLl.setVisibility(View.GONE);
        boolean hidden = false;
        // Status 4 passes hidden=true to QuestionFragment and shows the FAQ count, e.g. three faqs
        // give 提问与答案(3) and null faqs give (0).
        if (microVideoDetail.status == 4) {
            hidden = true;
        }
        if (!hidden) {
            mLeftTv.setText("提问与答案");
        } else {
            mLeftTv.setText(String.format(Locale.getDefault(), "提问与答案(%d)", microVideoDetail.faqs != null ? microVideoDetail.faqs.size() : 0));
        }
        // A single page whose tab title is passed to KnowPagerAdapter.
        mViewPager.setAdapter(new KnowPagerAdapter(getSupportFragmentManager()
                , new String[]{"聊天室"}
                , new Fragment[]{QuestionFragment.getInstance(hidden, microVideoDetail, mVoucherInfo)}));
        // Recolours the strip only when the layout contains it.
        ImageView view = (ImageView) findTargetView(R.id.trip_iv);
        if (view != null) {
            view.setBackgroundResource(R.drawable.selector_strip_green_trans_bg);
        }
        mLeftLl.setSelected(true);
    }

    private void initMassChildFragment(MicroVideoDetail microVideoDetail) {
        PagerAdapterWrapper adapter;
        mRightTv.setText("简介");
        // Status 3 or 4 pairs questions with the introduction; status 4 adds the count only when
        // faqs is non-empty, e.g. 问答(2), so no faqs leave plain 问答.
        if (microVideoDetail.status == 3 || microVideoDetail.status == 4) {
            boolean hidden = false;
            if (microVideoDetail.status == 4) {
                hidden = true;
            }
            if (!hidden) {
                mLeftTv.setText("问答");
            } else {
                String title = "问答";
                if (microVideoDetail.faqs != null && microVideoDetail.faqs.size() > 0) {
                    title = String.format(Locale.getDefault(), "问答(%d)", microVideoDetail.faqs.size());
                }
                mLeftTv.setText(title);
            }
            adapter = new PagerAdapterWrapper(getSupportFragmentManager(), new Fragment[]{QuestionFragment.getInstance(hidden, microVideoDetail, mVoucherInfo), MicroClassIntroduceFragment.getInstance(microVideoDetail, mVoucherInfo)});
        } else {
            mLeftTv.setText("聊天室");
            // Without canWatch only the introduction page exists, so it sits at position 0 and
            // resetChatClassroom hides the left tab.
            if (microVideoDetail.canWatch) {
                mMicroClassRoomFragment = MicroClassRoomFragment.getInstance(microVideoDetail, mVoucherInfo);
                adapter = new PagerAdapterWrapper(getSupportFragmentManager(), new Fragment[]{mMicroClassRoomFragment, MicroClassIntroduceFragment.getInstance(microVideoDetail, mVoucherInfo)});
            } else {
                adapter = new PagerAdapterWrapper(getSupportFragmentManager(), new Fragment[]{MicroClassIntroduceFragment.getInstance(microVideoDetail, mVoucherInfo)});
            }
        }
        // Tab visibility is set from the same status and canWatch checks that chose the pages
        // above.
        resetChatClassroom(microVideoDetail);
        mViewPager.setAdapter(adapter);
        // With at most two pages, a limit of one keeps both pages alive.
        mViewPager.setOffscreenPageLimit(1);
        // setOnPageChangeListener replaces any earlier listener, so refetches do not stack
        // listeners; each selection keeps the tab highlight in step with swipes.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                boolean isLeft = position == 0;
                mLeftLl.setSelected(isLeft);
                mRightLl.setSelected(!isLeft);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setCurrentItem(0, true);
        mViewPager.getAdapter().notifyDataSetChanged();
    }

    private void resetChatClassroom(MicroVideoDetail microVideoDetail) {
        if (microVideoDetail != null) {
            // Ended lessons always show the left tab; otherwise it shows only when canWatch put a
            // chat room page there.
            if (microVideoDetail.status == 3 || microVideoDetail.status == 4) {
                mLeftLl.setVisibility(View.VISIBLE);
            } else {
                mLeftLl.setVisibility(microVideoDetail.canWatch ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    protected void onSurfaceViewClicked(View surfaceView) {
        super.onSurfaceViewClicked(surfaceView);
        // Both bars flip from the top bar's current state, so they stay shown or hidden together.
        int visibility = mTopRl.getVisibility();
        mTopRl.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
        mControllerLl.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.left_ll) {
            mViewPager.setCurrentItem(0, true);
        } else if (id == R.id.right_ll) {
            mViewPager.setCurrentItem(1, true);
        } else if (id == R.id.fullscreen_btn) {
            // Only the requested orientation changes here; onConfigurationChanged then updates the
            // full-screen state and layout.
            boolean isLandscape = getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Status 3 or 4 counts as finished; otherwise startSeconds at or below zero means started, and
     * a positive value starts the countdown. It reads mVideoDetail, which the caller has already
     * set to the same object.
     */
    private void resetMicroVideoStatus(MicroVideoDetail microVideoDetail) {
        resetParticipateStatus(microVideoDetail);
        setTextViewText(mHeaderCenterTv, mVideoDetail.title);
        mShareIv.setOnClickListener(this);
        if (mVideoDetail.videoPosterUrl != null) {
            ImagePipelineConfigFactory.disPlay(mPreviewIv, mVideoDetail.videoPosterUrl);
        }
        // Finished lessons can be replayed with the seek bar when canWatch; otherwise the
        // pay-or-share prompt replaces all play controls.
        if (microVideoDetail.status == 3 || microVideoDetail.status == 4) {
            mTipTitleTv.setVisibility(View.GONE);
            if (mVideoDetail.canWatch) {
                mTipTv.setText("课程已结束");
                mSeekBar.setVisibility(View.VISIBLE);
                mStartPlayIv.setVisibility(View.VISIBLE);
                mScreenPlayBtn.setVisibility(View.VISIBLE);
                mMediaTimeInfoTv.setVisibility(View.VISIBLE);
                getAuthorizedVideoUrl(mVideoDetail.infoListId);
            } else {
                mTipTv.setText("观看请付费或分享");
                mStartPlayIv.setVisibility(View.GONE);
                mSeekBar.setVisibility(View.INVISIBLE);
                mScreenPlayBtn.setVisibility(View.GONE);
                mMediaTimeInfoTv.setVisibility(View.GONE);
            }
        } else if (microVideoDetail.startSeconds <= 0) {
            if (mVideoDetail.canWatch) {
                mTipLl.setVisibility(View.GONE);
                mStartPlayIv.setVisibility(View.VISIBLE);
                mScreenPlayBtn.setVisibility(View.VISIBLE);
                getAuthorizedVideoUrl(mVideoDetail.infoListId);
            } else {
                mTipTv.setText("观看请付费或分享");
                mTipLl.setVisibility(View.VISIBLE);
                mTipTv.setVisibility(View.VISIBLE);
                mTipTitleTv.setVisibility(View.GONE);
                mStartPlayIv.setVisibility(View.GONE);
                mScreenPlayBtn.setVisibility(View.GONE);
            }
        } else {
            // Seconds become milliseconds, e.g. startSeconds 90 gives a 90000 ms countdown.
            startCountDownTimer(mVideoDetail.startSeconds * 1000);
        }
    }

    /**
     * 重置参与人数状态
     *
     * @param microVideoDetail 微课
     */
    private void resetParticipateStatus(MicroVideoDetail microVideoDetail) {
        // A null detail leaves both labels untouched.
        if (microVideoDetail != null) {
            mParticipateTv.setText(String.format(Locale.getDefault(), "%d+人参与", microVideoDetail.readNum));
            mSParticipateTv.setText(String.format(Locale.getDefault(), "%d+人参与", microVideoDetail.readNum));
            // Full screen always uses the second label; otherwise finished or started lessons
            // choose by canWatch, and lessons still counting down keep their current visibility.
            if (mIsFullScreen) {
                mParticipateTv.setVisibility(View.GONE);
                mSParticipateTv.setVisibility(View.VISIBLE);
            } else {
                if (microVideoDetail.status == 3 || microVideoDetail.status == 4) {
                    if (mVideoDetail.canWatch) {
                        mSParticipateTv.setVisibility(View.GONE);
                        mParticipateTv.setVisibility(View.VISIBLE);
                    } else {
                        mSParticipateTv.setVisibility(View.VISIBLE);
                        mParticipateTv.setVisibility(View.GONE);
                    }
                } else if (microVideoDetail.startSeconds <= 0) {
                    if (mVideoDetail.canWatch) {
                        mSParticipateTv.setVisibility(View.GONE);
                        mParticipateTv.setVisibility(View.VISIBLE);
                    } else {
                        mSParticipateTv.setVisibility(View.VISIBLE);
                        mParticipateTv.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 启动计时器
     *
     * @param milliSeconds 毫秒数
     */
    private void startCountDownTimer(long milliSeconds) {
        // Only the first call creates a timer; the field is never cleared, so later calls,
        // including after a refetch, do nothing.
        if (mCountDownTimer == null) {
            mCountDownTimer = new CountDownTimer(milliSeconds, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each one-second tick decrements startSeconds on the held detail and shows
                    // the remainder; the guard stops it at zero, e.g. three ticks from 90 leave
                    // 87.
                    if (mVideoDetail != null && mVideoDetail.startSeconds > 0) {
                        -- mVideoDetail.startSeconds;
                        mTipLl.setVisibility(View.VISIBLE);
                        mScreenPlayBtn.setVisibility(View.GONE);
                        mTipTitleTv.setVisibility(View.VISIBLE);
                        mTipTv.setText(DateUtil.getRemainingTime(mVideoDetail.startSeconds));
                    }
                }

                @Override
                public void onFinish() {
                    onCountDownTimerFinish();
                }
            };
            mCountDownTimer.start();
        }
    }

    /**
     * 计时器回调
     */
    protected void onCountDownTimerFinish() {
        // Mirrors the started branch of resetMicroVideoStatus, except that the play icon is not
        // hidden when canWatch is false; the ticks have already hidden the screen play button.
        if (mVideoDetail != null) {
            if (mVideoDetail.canWatch) {
                mTipLl.setVisibility(View.GONE);
                mStartPlayIv.setVisibility(View.VISIBLE);
                mScreenPlayBtn.setVisibility(View.VISIBLE);
                getAuthorizedVideoUrl(mVideoDetail.infoListId);
            } else {
                mTipTv.setText("观看请付费或分享");
                mTipLl.setVisibility(View.VISIBLE);
                mTipTv.setVisibility(View.VISIBLE);
                mTipTitleTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void mediaPlay() {
        super.mediaPlay();
        mTipTv.setVisibility(View.GONE);
        // Stops chat room voice playback so it does not play over the video.
        if (mMicroClassRoomFragment != null) {
            mMicroClassRoomFragment.stopVoicePlay();
        }
    }

    @Override
    public void play(MsgInfo msgInfo) {
        // A chat voice message pauses the video only if it is playing.
        if(mStatusEnum == StatusEnum.PLAYING){
            mediaPause();
        }
        mIsVoicePlay = true;
    }

    @Override
    public void stop() {
        // When the voice message stops, any video in PAUSE resumes, including one paused some
        // other way.
        if(mStatusEnum == StatusEnum.PAUSE){
            mediaPlay();
        }
        mIsVoicePlay =false;

    }



    private void stopCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape counts as full screen.
        mIsFullScreen = getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        if (mIsFullScreen) {
            mFullScreenBtn.setImageResource(R.drawable.ic_fullscreen);
        } else {
            mFullScreenBtn.setImageResource(R.drawable.ic_restore_screen);
        }
        // Resizes the surface and picks participant labels again for the new mode.
        resetSurfaceLayoutParams(mIsFullScreen);
        resetParticipateStatus(mVideoDetail);
    }

    /**
     * 参与人数变化
     *
     * @param msgInfo 消息
     */
    @Override
    public void onReceiveMsg(MsgInfo msgInfo) {
        // Accepts only read-count messages for this lesson's infoListId; a null at any step drops
        // the message.
        if (mVideoDetail != null && mVideoDetail.infoListId != null && msgInfo != null && msgInfo.infoListId != null && msgInfo.infoListId.equals(mVideoDetail.infoListId)
                && msgInfo.senderClientKey != null && msgInfo.senderClientKey.equals(MsgInfoExplain.MICRO_READ_NUM_CHANGED_TYPE)) {
            // The new participant count travels in the message type field.
            Integer newValue = msgInfo.getMsgType();
            if (newValue != null) {
                // Only the main label changes; mSParticipateTv keeps the count from the last
                // fetch.
                mParticipateTv.setText(String.format(Locale.getDefault(), "%d+ 人参与", newValue));
            }
        }
    }

    /**
     * Packs, in order, the classroom id, the extra flag, the mass flag and the voucher; the id and
     * the mass flag are read back in doGetClassroomDetailRequest and initExtraIntentData.
     */
    public static void startActivity(Context context, String microId, int extraFlag, boolean massApplication, VoucherInfo voucherInfo) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString(microId).addInteger(extraFlag).addBoolean(massApplication).addParcelable(voucherInfo).bindIntent(context, LessonVideoActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in landscape returns to portrait and consumes the key instead of closing the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Pages come from a fixed array, so when FragmentStatePagerAdapter asks getItem for a page
     * again it gets the same fragment instance.
     */
    private class PagerAdapterWrapper extends FragmentStatePagerAdapter {

        private Fragment[] mFragments;

        PagerAdapterWrapper(FragmentManager fm, Fragment[] fragments) {
            super(fm);
            mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments[position];
        }

        @Override
        public int getCount() {
            // A null array gives an empty pager.
            return mFragments != null ? mFragments.length : 0;
        }
    }
}
