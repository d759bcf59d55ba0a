/*
 * Abstract base activity that plays a paid short video with a MediaPlayer drawn on a SurfaceView,
 * and handles sharing and ordering for that video. A subclass calls getAuthorizedVideoUrl; the
 * signed URL goes to preparedMediaPlayer, which builds the player, asks Cache for a file or URL
 * source and calls prepareAsync, after which onPrepared starts playback or parks it as PAUSE.
 * mStatusEnum is the shared state read by the click handler, the lifecycle callbacks, seeking and
 * sharing. initTopBarViews and initOthers must run before playback, and mScreenPlayBtn must be
 * assigned before preparedMediaPlayer or any media method touches it. In full screen, vertical
 * swipes on the surface change volume (left half) or brightness (right half).
 */
package com.obribex.commons.module.video.activity.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obribex.commons.R;
import com.obribex.commons.api.AliYunOssApi;
import com.obribex.commons.api.RecoveryApi;
import com.obribex.commons.api.VideoApi;
import com.obribex.commons.entity.CreateOrderDto;
import com.obribex.commons.entity.UserShareModel;
import com.obribex.commons.entity.response.VoucherInfo;
import com.obribex.commons.entity.response.video.MicroVideoDetail;
import com.obribex.commons.entity.response.video.RelativeDoctorDetail;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.model.Cache;
import com.obribex.commons.module.proxy.PaymentProxy;
import com.obribex.commons.module.proxy.RpcCallbackProxy;
import com.obribex.commons.module.receiver.NetworkStateReceiver;
import com.obribex.commons.module.util.TimeUtil;
import com.obribex.commons.module.video.activity.video.dialog.ConfirmDialog;
import com.obribex.commons.module.video.activity.video.dialog.ShareWarningDialog;
import com.obribex.commons.module.video.bean.CreateMicroClassroomOrderReq;
import com.obribex.commons.module.video.bean.CreateMicroClassroomOrderRes;
import com.obribex.commons.ui.dialog.RemainDialog;
import com.obribex.commons.util.NetWorkUtils;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.util.UrlUtil;
import com.umeng.socialize.UMShareAPI;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import thunder.Thunder;
import thunder.annotations.RpcService;

import dalbetix.ShareDialog;

/**
 * Acts as its own listener for the player, the seek bar, clicks and touches on the surface,
 * network changes and the property controller callbacks.
 */
public abstract class MediaPropertyActivity extends MediaPlayActivity implements
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener,
        View.OnClickListener,
        View.OnTouchListener,
        SeekBar.OnSeekBarChangeListener, NetworkStateReceiver.NetworkListener, IMediaPropertyController {

    /**
     * 下面是手势操作时需要的参数
     */
    /* 竖直滑动临界值 */
    private static final int THRESHOLD = 40;
    /**
     * Touch-down coordinates: X picks the screen half (volume or brightness), and Y is the
     * baseline for the vertical swipe distance.
     */
    protected float mDownXPosition, mDownYPosition;
    protected boolean mIsChangingPosition;
    //纵向音量,根据手势需要的参数, 屏幕大小和视频音量的比例, 默认为1即相等
    @SuppressWarnings("unused")
    private float mVolumeRatio = 1;
    //纵向音量
    protected boolean mIsChangingVolume;

    //纵向亮度
    protected boolean mChangingBrightness;

    //根据滑动距离, 计算变化的音量
    protected int mGestureDownVolume;
    /**
     * Window brightness at touch-down on a 0–100 scale, so a swipe adds to this baseline rather
     * than to the live value.
     */
    protected float mGestureDownBrightness;

    //变量
    protected boolean mAutoPlay = true;
    /**
     * Becomes true once the surface callback has fired; until then the display is attached from
     * surfaceCreated instead of directly.
     */
    private boolean mSurfaceCreated = false;
    /**
     * onTouch ignores all gestures unless this is true.
     */
    protected boolean mIsFullScreen = false;
    /**
     * Float.MIN_VALUE marks "not computed yet"; it is filled on the first volume swipe and kept
     * afterwards, even when resetSurfaceLayoutParams refreshes the metrics.
     */
    private float mMaxVolumeRatio = Float.MIN_VALUE;
    /**
     * Same sentinel as mMaxVolumeRatio, filled on the first brightness swipe and not recomputed
     * later.
     */
    private float mBrightnessRatio = Float.MIN_VALUE;

    //音量修改提示框
    private Dialog mVolumeDialog;
    /**
     * Views inside the lazily built volume dialog, assigned the first time onVolumeChange runs.
     */
    protected ProgressBar mVolumeProgressBar;
    private TextView mVolumePercentage;
    /**
     * Built lazily from the same layout as the volume dialog, with a different icon.
     */
    private Dialog mBrightnessDialog;
    protected ProgressBar mBrightnessProgressBar;
    private TextView mBrightnessPercentage;
    /**
     * Buffering spinner, built on the first MEDIA_INFO_BUFFERING_START.
     */
    private Dialog mLoadingDialog;
    /**
     * Playback state that gates every action: UNAUTHORIZED until a player exists, PREPARE after
     * preparedMediaPlayer, PREPARED, then PLAYING or PAUSE, and finally COMPLETE, ERROR or STOP.
     */
    protected StatusEnum mStatusEnum = StatusEnum.UNAUTHORIZED;
    /**
     * Filled in initTopBarViews and again in resetSurfaceLayoutParams; the gesture code reads its
     * width and height.
     */
    private DisplayMetrics mDisplayMetrics = new DisplayMetrics();


    /**
     * ui控件
     */
    protected Button mScreenPlayBtn;
    /**
     * Shows "position/duration", refreshed by onPrepared and by every timer tick.
     */
    protected TextView mMediaTimeInfoTv;
    protected ImageView mPreviewIv;
    protected ImageView mStartPlayIv;
    /**
     * Holds the surface; its layout params are swapped when entering and leaving full screen.
     */
    private RelativeLayout mContainerLl;
    protected SeekBar mSeekBar;
    protected SurfaceView mSurfaceView;

    /**
     * mediaplayer
     */
    private String mVideoUrl;
    /**
     * A new instance is made on each successful preparedMediaPlayer call; mediaRelease releases it
     * but keeps the reference.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Drives ProgressTimeTask; replaced on every schedulerTimer call because a cancelled Timer
     * cannot be reused.
     */
    private Timer mProgressSchedulerTimer;
    private ProgressTimeTask mProgressTimeTask;
    private AudioManager mAudioManager;
    /**
     * Main-looper handler that carries timer ticks back to the UI thread.
     */
    private Handler mMainHandler;
    /**
     * Created in onCreate but only registered once playback starts, through mediaPlay.
     */
    private NetworkStateReceiver mNetworkStateReceiver;
    /**
     * Captured in initTopBarViews before any resize, so leaving full screen restores the first
     * layout; the cast requires the container to sit in a LinearLayout.
     */
    private LinearLayout.LayoutParams mOriginalLayoutParams;
    /**
     * Stops a second registerReceiver call while playing and an unregister call when nothing is
     * registered.
     */
    private boolean mIsReceiverRegister = false;
    /**
     * Read by onPrepared to decide whether to start at once or wait for onResume.
     */
    private boolean mIsActivityResumed = false;
    /**
     * mediaplayer断点信息
     */
    private int mMediaDuration = 0;
    /**
     * Last known position, returned when the player can't be queried.
     */
    private int mPlayPosition = 0;

    /**
     * Injected by Thunder.bind in onCreate; null before that call.
     */
    @RpcService protected RecoveryApi mRecoveryApi;
    @RpcService protected VideoApi mVideoApi;
    @RpcService protected AliYunOssApi mAliYunOssApi;

    /**
     * Set from the launch intent in initExtraIntentData; mVoucherInfo is passed on to payment.
     */
    protected VoucherInfo mVoucherInfo;
    /**
     * Only the value 15 is checked: it selects share type 2 instead of 1.
     */
    protected int mMicroVideoType;
    /**
     * May be null; click and share paths check it before use, and share results replace it with
     * fresh data.
     */
    protected MicroVideoDetail mVideoDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any RPC field is used.
        Thunder.bind(this);
        // The receiver only delivers while registered, which is from mediaPlay until the next
        // onPause.
        mNetworkStateReceiver = new NetworkStateReceiver(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsActivityResumed = true;
        // PAUSE is set both by onPause and by onPrepared while the activity was not resumed, so
        // either case restarts here; a video the user paused also resumes.
        if (mStatusEnum == StatusEnum.PAUSE) {
            mediaPlay();
        }
    }

    private void registerBroadcast() {
        // Registers at most once; onPause clears the flag so the next mediaPlay registers again.
        if (!mIsReceiverRegister && null != mNetworkStateReceiver) {
            mIsReceiverRegister = true;
            IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(mNetworkStateReceiver, filter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsActivityResumed = false;
        // Only an active video is paused; its PAUSE state lets onResume restart it.
        if (mStatusEnum == StatusEnum.PLAYING) {
            mediaPause();
        }
        // Stops network callbacks while the activity is in the background.
        if (mIsReceiverRegister && null != mNetworkStateReceiver) {
            mIsReceiverRegister = false;
            unregisterReceiver(mNetworkStateReceiver);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player and cancels the progress timer.
        mediaRelease();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so that its share callbacks are delivered.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // Any of these may be absent; mVideoDetail is null-checked at each use that follows.
        mVoucherInfo = (VoucherInfo) mIntentClass.getParcelable();
        mMicroVideoType = mIntentClass.getInteger();
        mVideoDetail = (MicroVideoDetail) mIntentClass.getSerializable();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        mSeekBar = (SeekBar) findTargetView(R.id.seek_bar);
        mPreviewIv = (ImageView) findTargetView(R.id.preview_iv);
        mContainerLl = (RelativeLayout) findTargetView(R.id.container_ll);
        mSurfaceView = (SurfaceView) findTargetView(R.id.surface_view);
        mStartPlayIv = (ImageView) findTargetView(R.id.start_play_iv);
        mMediaTimeInfoTv = (TextView) findTargetView(R.id.media_time_info_tv);
        // Saved before any call to resetSurfaceLayoutParams, so this is the normal (not
        // full-screen) layout.
        mOriginalLayoutParams = (LinearLayout.LayoutParams) mContainerLl.getLayoutParams();
        mSurfaceView.setKeepScreenOn(true);
        // Touches feed the swipe gestures, and clicks go to onSurfaceViewClicked.
        mSurfaceView.setOnTouchListener(this);
        mSurfaceView.setOnClickListener(this);
        mStartPlayIv.setOnClickListener(this);
        mSeekBar.setOnSeekBarChangeListener(this);
        // Screen size drives the left/right split and the swipe-to-value ratios in onTouch.
        getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        if (null == mMainHandler) {
            // Created once; ProgressTimeTask posts to it.
            mMainHandler = new Handler(getMainLooper());
        }
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
    }

    /**
     * Shows the volume level in a percentage dialog. The brightness dialog is closed first so only
     * one is visible, and progress is clamped, so 130 shows as 100 and -5 as 0.
     */
    @Override
    public void onVolumeChange(Activity activity, int progress) {
        //关闭亮度提示框
        onBrightnessChangeComplete();
        //转化 progress
        progress = Math.min(100, Math.max(0, progress));
        //初始化对话框
        if (null == mVolumeDialog) {
            // Inflated without a parent, built once and reused on later calls.
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_property_layout, null);
            //图标
            ImageView imageView = (ImageView) dialogView.findViewById(R.id.dialog_identification_iv);
            imageView.setImageResource(R.drawable.ic_video_volume);
            //进度条
            mVolumeProgressBar = (ProgressBar) dialogView.findViewById(R.id.dialog_progress_bar);
            //百分比文字
            mVolumePercentage = (TextView) dialogView.findViewById(R.id.percentage);
            mVolumeDialog = DialogCreator.build(activity, dialogView);
        }
        //如果没显示则显示
        if (!mVolumeDialog.isShowing()) {
            mVolumeDialog.show();
        }
        //设置相关的进度
        mVolumeProgressBar.setProgress(progress);
        // Renders, for example, 45 as "45%".
        mVolumePercentage.setText(String.format(Locale.getDefault(), "%d%%", progress));


    }

    @Override
    public void onVolumeChangeComplete() {
        // Safe to call when the dialog was never built.
        if (null != mVolumeDialog && mVolumeDialog.isShowing()) {
            mVolumeDialog.dismiss();
        }
    }

    /**
     * Mirrors onVolumeChange for brightness: closes the volume dialog, clamps to 0–100 and fills a
     * lazily built dialog.
     */
    @Override
    public void onBrightnessChange(Activity activity, int progress) {
        //关闭音量提示框
        onVolumeChangeComplete();
        //转换progress
        progress = Math.min(100, Math.max(0, progress));
        if (null == mBrightnessDialog) {
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_property_layout, null);
            //图标
            ImageView imageView = (ImageView) dialogView.findViewById(R.id.dialog_identification_iv);
            imageView.setImageResource(R.drawable.ic_brightness);
            //进度条
            mBrightnessProgressBar = (ProgressBar) dialogView.findViewById(R.id.dialog_progress_bar);
            //百分比文字
            mBrightnessPercentage = (TextView) dialogView.findViewById(R.id.percentage);
            mBrightnessDialog = DialogCreator.build(activity, dialogView);
        }
        if (!mBrightnessDialog.isShowing()) {
            mBrightnessDialog.show();
        }
        //设置相关进度
        mBrightnessProgressBar.setProgress(progress);
        mBrightnessPercentage.setText(String.format(Locale.getDefault(), "%d%%", progress));
    }

    @Override
    public void onBrightnessChangeComplete() {
        // Does nothing if the brightness dialog was never built or is already hidden.
        if (null != mBrightnessDialog && mBrightnessDialog.isShowing()) {
            mBrightnessDialog.dismiss();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts as soon as preparation finishes while the activity is resumed; otherwise
        // it waits for onResume. PREPARED is set first so that getMediaDuration can read the player.
        try {
            mStatusEnum = StatusEnum.PREPARED;
            mSeekBar.setProgress(0);
            if (mIsActivityResumed) {
                mediaPlay();
            } else {
                // The activity is in the background, so PAUSE makes onResume start playback later.
                mStatusEnum = StatusEnum.PAUSE;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Placed outside the try so the label shows the duration even if starting playback threw.
        mMediaTimeInfoTv.setText(String.format(Locale.getDefault(), "%s/%s", TimeUtil.durationToString(0), TimeUtil.durationToString(getMediaDuration())));
    }

    /**
     * Cancels any running timer first so only one ticks; the first tick comes after 100 ms, then
     * every 200 ms.
     */
    private void schedulerTimer() {
        cancelSchedulerTimer();
        mProgressSchedulerTimer = new Timer();
        mProgressTimeTask = new ProgressTimeTask();
        mProgressSchedulerTimer.schedule(mProgressTimeTask, 100, 200);
    }

    /**
     * References are kept after cancelling; calling cancel again on a Timer or TimerTask has no
     * further effect.
     */
    private void cancelSchedulerTimer() {
        if (null != mProgressSchedulerTimer) {
            mProgressSchedulerTimer.cancel();
        }
        if (null != mProgressTimeTask) {
            mProgressTimeTask.cancel();
        }
    }

    /**
     * Fetches a signed playback URL for the video id and feeds it to preparedMediaPlayer; a null
     * URL leaves the state untouched.
     */
    protected void getAuthorizedVideoUrl(String videoId) {
        mAliYunOssApi.getSignedMicroClassroomVideoUrl(videoId, new RpcCallbackProxy<String>(context) {
            @Override
            public void success(String url) {
                if (null != url) {
                    preparedMediaPlayer(url);
                }
            }
        });
    }


    /**
     * Creates and wires a new player for the URL. Nothing happens for an empty URL or while
     * PLAYING or PAUSE, so an active player is never replaced; after COMPLETE or ERROR the old
     * player has already been released.
     */
    private void preparedMediaPlayer(String videoUrl) {
        this.mVideoUrl = videoUrl;
        if (!TextUtils.isEmpty(this.mVideoUrl) && mStatusEnum != StatusEnum.PLAYING && mStatusEnum != StatusEnum.PAUSE) {
            mMediaPlayer = new MediaPlayer();
            /*设置各种监听事件*/
            mMediaPlayer.setOnInfoListener(this);
            mMediaPlayer.setOnErrorListener(this);
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setScreenOnWhilePlaying(true);
            mMediaTimeInfoTv.setVisibility(View.VISIBLE);
            mMediaPlayer.setOnBufferingUpdateListener(this);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //缓存视频数据
            Cache.cacheVideo(this, this.mVideoUrl, new Cache.VideoCacheCallback() {
                @Override
                public void onSuccess(Cache.CacheType cacheType, String videoPath) {
                    // State is checked again here, so a source is never set on a player that is
                    // already playing or paused.
                    if (mStatusEnum != StatusEnum.PLAYING && mStatusEnum != StatusEnum.PAUSE) {
                        try {
                            if (cacheType == Cache.CacheType.FILE) {
                                mMediaPlayer.setDataSource(videoPath);
                            } else if (cacheType == Cache.CacheType.URL) {
                                mMediaPlayer.setDataSource(context, Uri.parse(videoPath));
                            }
                            // Preparation finishes in onPrepared; exceptions here are only logged,
                            // and the state stays as it was.
                            mMediaPlayer.prepareAsync();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            });
            // Before the surface exists the display can't be attached, so surfaceCreated does it
            // later; once it exists the display is attached right away.
            if (!mSurfaceCreated) {
                mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                    @Override
                    public void surfaceCreated(SurfaceHolder holder) {
                        mSurfaceCreated = true;
                        //设置SurfaceView
                        if (checkMedia()) {
                            try {
                                mMediaPlayer.setDisplay(mSurfaceView.getHolder());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

                    }

                    @Override
                    public void surfaceDestroyed(SurfaceHolder holder) {
                        Log.e(TAG, "surfaceDestroyed: ");
                    }
                });
            } else {
                mMediaPlayer.setDisplay(mSurfaceView.getHolder());
            }
            // PREPARE is what lets the play button trigger mediaPrepare.
            mStatusEnum = StatusEnum.PREPARE;
            mSeekBar.setVisibility(View.VISIBLE);
            mStartPlayIv.setVisibility(View.VISIBLE);
            // Needs mScreenPlayBtn to be non-null at this point.
            mScreenPlayBtn.setVisibility(View.VISIBLE);
            mStartPlayIv.setImageResource(R.drawable.ic_fullscreen_play);
        }
    }


    /**
     * Handles full-screen swipes on the surface view only; returning false lets the view's own
     * handling, including its click, see the event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean process = false;
        // full screen support only
        if (mIsFullScreen) {
            float x = event.getX();
            float y = event.getY();
            if (v.getId() == R.id.surface_view) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownXPosition = x;
                        mDownYPosition = y;
                        mIsChangingVolume = false;
                        mIsChangingPosition = false;
                        mChangingBrightness = false;
                        // 初始化音量等级
                        mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        // 初始化
                        mGestureDownBrightness = getWindow().getAttributes().screenBrightness;
                        // A negative screenBrightness (-1 means the window follows the system) is
                        // treated as full brightness; then it is scaled so 0.4 becomes 40.
                        if (mGestureDownBrightness <= -1) mGestureDownBrightness = 1f;
                        mGestureDownBrightness = mGestureDownBrightness * 100f;
                        mGestureDownBrightness = Math.min(Math.max(0, mGestureDownBrightness), 100);
                        break;
                    /*
                     * 只接受上下滑动事件, 一个手势要么上下, 要么水平.
                     * 而且调节音量和亮度不能在同一个手势下.
                     * */


                    case MotionEvent.ACTION_UP:
                        // Finger lifted: both level dialogs are hidden.
                        onBrightnessChangeComplete();
                        onVolumeChangeComplete();
                        process = super.onTouchEvent(event);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        //实时控制
                        float dAbsoluteY = mDownYPosition - y;
                        // A dead zone of 40 px, so taps and small jitters change nothing.
                        if (dAbsoluteY < -THRESHOLD || dAbsoluteY > THRESHOLD) {
                            // Left of the middle (widthPixels halved by the shift) adjusts volume;
                            // the rest adjusts brightness.
                            if (mDownXPosition < mDisplayMetrics.widthPixels >> 1 /*显示宽度的一半*/) {//修改音量
                                // Example: max volume 15 gives mVolumeRatio 6.67 progress points
                                // per step, and a 1080 px height gives about 0.00617 steps per
                                // pixel.
                                if (mMaxVolumeRatio == Float.MIN_VALUE) {
                                    //按照100的进度条基准, 固定屏幕大小, 音量能够调节变化的比例
                                    mVolumeRatio = 100f / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                                    mMaxVolumeRatio = mVolumeRatio / mDisplayMetrics.heightPixels;
                                }
                                // With that example, a 540 px upward swipe from volume 5 gives 5 +
                                // 3.33 = 8.33, truncated to 8; only the progress shown is clamped,
                                // not this value.
                                int targetVolume = (int) (dAbsoluteY * mMaxVolumeRatio + mGestureDownVolume);
                                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, 0);
                                // Converts back to the 0–100 scale: volume 9 × 6.67 gives 60.
                                int progress = (int) (targetVolume * mVolumeRatio);
                                //调整声音
                                onVolumeChange(this, progress);
                            } else if (mDownXPosition >= mDisplayMetrics.widthPixels >> 1 /*显示宽度的一半*/) {
                                if (mBrightnessRatio == Float.MIN_VALUE) {
                                    //按照100的进度条基准,固定屏幕大小, 亮度的变化比例
                                    mBrightnessRatio = 100f / mDisplayMetrics.heightPixels;
                                }
                                // Example: 1080 px height makes the ratio 0.0926, so a 270 px
                                // upward swipe from 40 gives 65, which is 0.65 brightness.
                                float targetBrightness = (mGestureDownBrightness + mBrightnessRatio * dAbsoluteY) / 100f;
                                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                                attributes.screenBrightness = Math.min(Math.max(0, targetBrightness), 1);
                                //调整亮度
                                int progress = (int) (attributes.screenBrightness * 100);
                                onBrightnessChange(this, progress);
                                // The new brightness only applies after the attributes are set
                                // back on the window.
                                getWindow().setAttributes(attributes);
                            }
                            // Consumes the move only once it passes the threshold.
                            process = true;
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL://cancel事件
                        break;
                }
            }
        }
        return process;
    }

    /**
     * Empty hook that subclasses override to react to taps on the video.
     */
    protected void onSurfaceViewClicked(View view) {
    }

    /**
     * Routes clicks: back finishes the activity, the right header icon shares, and the play
     * controls step the state machine when the video may be watched.
     */
    @Override
    public void onClick(View v) {

        int vid = v.getId();
        if (vid == R.id.surface_view) {
            onSurfaceViewClicked(v);
        } else if (vid == R.id.header_left_iv) {
            finish();
        } else if (vid == R.id.header_right_iv) {
            doShareAction(mVideoDetail != null ? mVideoDetail.infoListId : null);
        } else if (vid == R.id.play_btn || vid == R.id.start_play_iv) {
            if (mVideoDetail != null && mVideoDetail.canWatch) {
                if (mStatusEnum == StatusEnum.PREPARE) {
                    // No connection shows a toast; a non-Wi-Fi connection asks for confirmation
                    // before preparing; Wi-Fi prepares at once.
                    if (!NetWorkUtils.isConnectInternet(context)) {
                        ToastUtil.toastShortShow(context, "网络不可用");
                    } else if (!NetWorkUtils.isConnectWifi(context)) {
                        ConfirmDialog.showDialog(context, "您正在使用非Wi-Fi网络", "继续观看会产生流量费用,建议您在Wi-Fi环境观看", "继续播放", "返回", false, true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mediaPrepare();
                            }
                        });
                    } else {
                        mediaPrepare();
                    }
                } else if (mStatusEnum == StatusEnum.PAUSE) {
                    mediaPlay();
                } else if (mStatusEnum == StatusEnum.PLAYING) {
                    mediaPause();
                } else if (mStatusEnum == StatusEnum.COMPLETE || mStatusEnum == StatusEnum.ERROR) {
                    // A finished or failed player has been released, so replay fetches a fresh
                    // signed URL and builds a new player.
                    getAuthorizedVideoUrl(mVideoDetail.infoListId);
                } else if (mStatusEnum == StatusEnum.UNAUTHORIZED) {
                    ToastUtil.toastShortShow(this,"观看前请付费或分享。");
                }
            } else {
                ToastUtil.toastShortShow(this,"观看前请付费或分享。");
            }
        }
    }

    /**
     * Only tests for a reference, so it stays true after mediaRelease.
     */
    private boolean checkMedia() {
        return mMediaPlayer != null;
    }

    /**
     * Starts async preparation of the existing player; IllegalStateException and similar errors
     * are logged and the UI still shows the play icon.
     */
    private void mediaPrepare() {
        if (checkMedia()) {
            try {
                mMediaPlayer.prepareAsync();
                mStartPlayIv.setVisibility(View.VISIBLE);
                mScreenPlayBtn.setVisibility(View.VISIBLE);
                mStartPlayIv.setImageResource(R.drawable.ic_fullscreen_play);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Registers the network receiver first, so connection changes are seen for the whole time the
     * video plays.
     */
    protected void mediaPlay() {
        registerBroadcast();
        mSurfaceView.setVisibility(View.VISIBLE);
        if (checkMedia()) {
            // The state and UI switch to playing and the progress timer starts only when a player
            // exists.
            mMediaPlayer.start();
            mStatusEnum = StatusEnum.PLAYING;
            mPreviewIv.setVisibility(View.GONE);
            mScreenPlayBtn.setVisibility(View.GONE);
            mStartPlayIv.setImageResource(R.drawable.ic_fullscreen_pause);
            schedulerTimer();
        }
    }

    /**
     * The timer stops first, so the label and seek bar freeze at the paused position.
     */
    protected void mediaPause() {
        cancelSchedulerTimer();
        if (checkMedia()) {
            mMediaPlayer.pause();
            mStatusEnum = StatusEnum.PAUSE;
            mScreenPlayBtn.setVisibility(View.VISIBLE);
            mStartPlayIv.setImageResource(R.drawable.ic_fullscreen_play);
        }
    }

    /**
     * Marks STOP and resets the controls without calling stop on the player.
     */
    private void mediaStop() {
        cancelSchedulerTimer();
        Runtime.getRuntime().gc();
        if (checkMedia()) {
            mStatusEnum = StatusEnum.STOP;
            mScreenPlayBtn.setVisibility(View.VISIBLE);
            mStartPlayIv.setImageResource(R.drawable.ic_fullscreen_play);
        }
    }

    /**
     * The reference is kept, and the state is left to the caller.
     */
    private void mediaRelease() {
        if (checkMedia()) {
            mMediaPlayer.release();
        }

        cancelSchedulerTimer();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Seeks only when the user lets go, treating the bar as a percentage: 30 on a 200,000 ms video
     * seeks to 60,000 ms. The product fits in an int for durations below about 21,474,836 ms.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        try {
            if (checkMedia() && mStatusEnum != StatusEnum.UNAUTHORIZED && mStatusEnum != StatusEnum.ERROR) {
                int position = getMediaDuration() * seekBar.getProgress() / 100;
                mMediaPlayer.seekTo(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries the player only in states where it is prepared, maps getDuration's -1 (no duration
     * available) to 0, and otherwise returns the last cached value (0 at start).
     */
    public int getMediaDuration() {
        if (mMediaPlayer != null && (mStatusEnum == StatusEnum.PREPARED || mStatusEnum == StatusEnum.PLAYING
                || mStatusEnum == StatusEnum.PAUSE || mStatusEnum == StatusEnum.COMPLETE)) {
            try {
                int duration = mMediaPlayer.getDuration();
                duration = duration == -1 ? 0 : duration;
                mMediaDuration = duration;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mMediaDuration;
    }

    /**
     * @return media position, or the last known position if it cannot be read
     */
    private int getPlayPosition() {
        // Skips the query while finishing and falls back to the cached position.
        if (checkMedia() && !isFinishing()) {
            try {
                mPlayPosition = mMediaPlayer.getCurrentPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mPlayPosition;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // Buffered percent uses the same 0–100 scale as the bar, so it is shown as the secondary
        // progress.
        mSeekBar.setSecondaryProgress(percent);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // COMPLETE is set before release, so preparedMediaPlayer accepts the next URL on replay.
        mStatusEnum = StatusEnum.COMPLETE;
        mediaRelease();
        mSeekBar.setVisibility(View.VISIBLE);
        mStartPlayIv.setVisibility(View.VISIBLE);
        mScreenPlayBtn.setVisibility(View.VISIBLE);
        mStartPlayIv.setImageResource(R.drawable.ic_fullscreen_play);
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // The loading dialog is shown while buffering and hidden when buffering ends; false tells
        // the player the info was not consumed.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {//缓冲显示
            if (null == mLoadingDialog) {
                mLoadingDialog = DialogCreator.build(this, LayoutInflater.from(this).inflate(R.layout.dialog_video_loading, null));
            }
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
        return false;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false makes MediaPlayer call onCompletion next, which moves the state on to
        // COMPLETE and releases again.
        mStatusEnum = StatusEnum.ERROR;
        mediaRelease();
        return false;
    }

    /**
     * Runs on the Timer thread and posts its work to the main handler, because it updates views.
     */
    @SuppressWarnings("unchecked")
    private class ProgressTimeTask extends TimerTask {
        @Override
        public void run() {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    int position = getPlayPosition();
                    int duration = getMediaDuration();
                    // Example: 45,000 of 180,000 ms gives 25; Math.max stops a division by zero
                    // while the duration is still 0.
                    int progress = position * 100 / Math.max(1, duration);
                    if (null != mMediaTimeInfoTv) {
                        String readablePosistion = TimeUtil.durationToString(position);
                        String readableDuration = TimeUtil.durationToString(duration);
                        mMediaTimeInfoTv.setText(String.format(Locale.getDefault(), "%s/%s", readablePosistion, readableDuration));
                    }
                    if (null != mSeekBar) {
                        mSeekBar.setProgress(progress);
                    }
                }
            });
        }
    }

    /**
     * A buyer shares directly; a non-buyer with free shares left shares in unlock mode; anyone
     * else chooses between sharing and paying. Does nothing if the detail is missing.
     */
    private void doShareAction(final String videoId) {
        if (mVideoDetail != null) {
            if (mVideoDetail.canWatch) {
                //已经购买过，直接分享
                share(mVideoDetail,false);
            }else if (mVideoDetail.canFreeShare) {
                //未购买，但有免费分享次数，直接分享
                share(mVideoDetail,true);
            }else {
                //弹出提示框，提示用户分享或者直接下单
                ShareWarningDialog.showDialog(context, "提示", "您分享免费次数已经使用完了,\n想要继续观看请付费", "分享", "立即付款", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cancel button places the order and the confirm button shares.
                        if (v.getId() == R.id.cancel_btn) {
                            //直接下单
                            createMicroClassroomOrder(mVideoDetail);
                        }else if (v.getId() == R.id.confirm_btn) {
                            //分享
                            share(mVideoDetail, true);
                        }
                    }
                });
            }
        }
    }

    /**
     * Opens the share sheet with a link rebuilt for the debug or release configuration; the
     * sheet's result reports the share to the server, passing notify through.
     */
    private void share(final MicroVideoDetail videoDetail,final boolean notify) {
        String shareUrl = UrlUtil.rebuildUrl(context, videoDetail.shareDetailUrl, ConfigManager.isDebug);

        ShareDialog.showShareDialog(this, videoDetail.shareTitle, videoDetail.shareSummary, videoDetail.shareMediaUrl, shareUrl, new ShareDialog.ShareResultListener() {
            @Override
            public void OnActivityResultShare(final String url, String msg) {
                share(url, videoDetail,notify);
            }
        });
    }

    /**
     * 分享完成后的操作
     */
    protected void shareComplete() {

    }

    /**
     * Needs a related doctor, since payment uses its name and id; the progress dialog is dismissed
     * on both success and failure, and payment starts only when the response carries an order.
     */
    private void createMicroClassroomOrder(MicroVideoDetail videoDetail) {
        if (mVideoDetail != null && mVideoDetail.relativeDoctor != null) {
            showProgressDialog("创建订单.");
            mVideoApi.createMicroClassroomOrder(new CreateMicroClassroomOrderReq(videoDetail.infoListId), new RpcCallbackProxy<CreateMicroClassroomOrderRes>(context) {
                @Override
                public void success(CreateMicroClassroomOrderRes data) {
                    dismissProgressDialog();
                    if (data != null && data.createOrder != null) {
                        CreateOrderDto  dto      = data.createOrder;
                        RelativeDoctorDetail doctor   = mVideoDetail.relativeDoctor;
                        PaymentProxy.startPay(mContext, doctor.doctorName, "微课堂收费", data.microClassroomStreamFormId, dto.price, dto.orderGroupId, doctor.doctorId, null, data.serviceClass, null, false, dto.orderGroupNo, mVoucherInfo);
                    }
                }

                @Override
                public void failed(String exceptionCode, String message) {
                    super.failed(exceptionCode, message);
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * Reports a completed share to the server, reading its fields from mVideoDetail; share type is
     * 2 for video type 15 and 1 otherwise.
     */
    private void share(String url, MicroVideoDetail detail, final boolean notify) {
        mRecoveryApi.share(url, mVideoDetail.shareDetailUrl, mMicroVideoType == 15 ? 2 : 1,mVideoDetail.infoListId, new RpcCallbackProxy<UserShareModel>(context) {
            @Override
            public void success(UserShareModel data) {
                // The message lists coins and experience together, or just whichever is above
                // zero; with neither, no dialog is shown.
                StringBuilder title = new StringBuilder("分享成功!\n恭喜你获得");
                if (data.ybCoin > 0) {
                    title.append(data.ybCoin + "金币");
                    if (data.ybExp > 0) {
                        title.append("和" + data.ybExp + "经验！");
                    } else {
                        title.append("!");
                    }
                } else {
                    if (data.ybExp > 0) {
                        title.append(data.ybExp + "经验！");
                    }
                }
                if (data.ybCoin > 0 || data.ybExp > 0) {
                    new RemainDialog(mContext, title.toString(), 2000).show();
                }
                // An unauthorized viewer may have unlocked the video by sharing, so the detail is
                // fetched again; shareComplete runs only when notify is true. A paused video
                // resumes instead.
                if (mStatusEnum == StatusEnum.UNAUTHORIZED) {
                    mVideoApi.getMicroClassroomDetail(mVideoDetail.infoListId, new RpcCallbackProxy<MicroVideoDetail>(MediaPropertyActivity.this.context) {
                        @Override
                        public void success(MicroVideoDetail data) {
                            mVideoDetail = data;
                            if (notify) {
                                shareComplete();
                            }
                        }
                    });
                } else if (mStatusEnum == StatusEnum.PAUSE) {
                    mediaPlay();
                }
            }
        });
    }

    /**
     * Full screen sizes the container to the display width and to the display height minus the top
     * of the visible frame (1080 − 63 = 1017 px, say); otherwise it restores the saved params.
     */
    @SuppressWarnings("SuspiciousNameCombination")
    protected void resetSurfaceLayoutParams(boolean fullScreen) {
        getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        if (fullScreen) {
            Rect globalVisibleRect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(globalVisibleRect);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mDisplayMetrics.widthPixels, mDisplayMetrics.heightPixels - globalVisibleRect.top);
            mContainerLl.setLayoutParams(layoutParams);
        } else {
            mContainerLl.setLayoutParams(mOriginalLayoutParams);
        }
    }

    /**
     * Only delivered while the receiver is registered. Disconnection just shows a toast; any other
     * change during playback pauses the video until the user confirms playing on.
     */
    @Override
    public void onChanged(int netState) {
        // 2: network disconnected
        if (netState == NetworkStateReceiver.NET_DISCONNECTED) {
            ToastUtil.toastShortShow(context, "网络已断开");
        } else {
            if (mStatusEnum == StatusEnum.PLAYING) {
                mediaPause();
                ConfirmDialog.showDialog(context, "您正在使用非Wi-Fi网络", "继续观看会产生流量费用,建议你懂在Wi-Fi环境观看", "继续观看", "返回", false, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mediaPlay();
                    }
                });
            }
        }
    }
}
