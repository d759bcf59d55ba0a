/*
 * Records a voice message behind a modal dialog and hands the resulting file path and duration to
 * a Callback. recording shows the dialog and starts the recorder. adjustRecordingStatus flips the
 * cancel state while the user drags, and stopRecording ends the session and decides whether to
 * report it. A CountDownTimer ticking every 150 ms adds up the duration, swaps the microphone
 * image by amplitude, and ends the recording once MAX_TIME runs out. recording must be called
 * before the other methods, because they use the context and views it sets up.
 */
package com.obribex.commons.module.voice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.commons.R;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.manager.EBMediaPlayerManager;
import com.obribex.commons.manager.EBNetManager;
import com.obribex.commons.manager.EBRecorderManager;
import com.obribex.commons.module.video.activity.video.DialogCreator;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.util.Utils;

/**
 * 【语音消息UI类】
 */
public class RecordingVoiceDialog {

    public interface Callback {
        void success(String path, long time);
    }

    private static final String TAG = "RecordingVoiceDialog";
    /**
     * Ten minutes in milliseconds (600000); the timer stops the recording when it expires.
     */
    private static final int MAX_TIME = 10 * 60 * 1000;

    private Context mContext;
    private String voiceFilePath;
    private Dialog mRecordingDialog;
    private ImageView mMicIv;
    private TextView mRecordingHintTv;

    /**
     * Built from timer ticks of 150 ms each rather than measured; stopRecording resets it to 0 for
     * the next session.
     */
    private long mRecordTime = 0;
    private CountDownTimer mCountDownTimer;
    private double mRecordVolume = 0;
    private boolean mCancelRecord = false;
    private Callback mCallback;

    public void recording(Activity activity, Callback callback) {
        mContext = activity;
        mCallback = callback;
        // Without an SD card only a toast appears: the dialog is not shown and nothing is
        // recorded, though mContext and mCallback have already been replaced.
        if (!CacheFileUtils.isSDCardAvaiable()) {
            Utils.showToast(activity, "发送语音需要sdcard支持！");
            return;
        }

        // The dialog and its views are created once and reused by later recordings.
        if (mRecordingDialog == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_voice_recording_layout, null);
            mMicIv = (ImageView) view.findViewById(R.id.volume_iv);
            mRecordingHintTv = (TextView) view.findViewById(R.id.recording_hint_tv);
            mRecordingDialog = DialogCreator.build(activity, view);
        }
        if (!mRecordingDialog.isShowing()) {
            mRecordingDialog.show();
        }
        startRecording(activity);
    }

    public void adjustRecordingStatus(int scollY) {
        // Only a scroll value of exactly 0 marks the recording as cancelled; any other value
        // restores the normal hint.
        mCancelRecord = scollY == 0 ? true : false;
        if (mCancelRecord) {
            mRecordingHintTv.setBackgroundResource(R.drawable.recording_text_hint_bg);
        } else {
            mRecordingHintTv.setBackgroundColor(Color.TRANSPARENT);
        }
        String string = mCancelRecord ? mContext.getResources().getString(R.string.release_to_cancel) : mContext.getResources().getString(R.string.move_up_to_cancel);
        mRecordingHintTv.setText(string);
    }

    public void stopRecording() {
        if (mRecordingDialog != null && mRecordingDialog.isShowing()) {
            mRecordingDialog.dismiss();
        }
        // Undoes the Wi-Fi lock and recorder start from startRecording; cancelling the timer stops
        // further duration and image updates.
        EBNetManager.getInstance(mContext).releaseLock();
        EBRecorderManager.getInstance().stop();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        //调用回调
        if (mRecordTime < 1000) {
            ToastUtil.toastShortShow(mContext, "录制时间太短，请重新录制");
        } else if (!EBRecorderManager.getInstance().isValid()) {
            ToastUtil.toastShortShow(mContext, "录制失败，请重新录制");
        } else if (mCallback != null && !mCancelRecord) {
            mCallback.success(voiceFilePath, mRecordTime);
        }
        mRecordTime = 0;
    }

    private void startRecording(Context context) {
        mCancelRecord = false;
        // Any playing audio is stopped first, and a fresh file path is fetched for every
        // recording.
        EBMediaPlayerManager.getInstance().stop();
        EBNetManager.getInstance(context).lockWifi();
        voiceFilePath = CacheFileUtils.getMsgVoicesPath();
        EBRecorderManager.getInstance().start(voiceFilePath);
        startCountDownTimer();
    }

    /**
     * 结合倒计时器处理录音时间与录音音波值
     */
    private void startCountDownTimer() {
        mCountDownTimer = new CountDownTimer(MAX_TIME, 150) {
            @Override
            public void onTick(long millisUntilFinished) {
                mRecordTime += 150;
                mRecordVolume = EBRecorderManager.getInstance().getAmplitude();
                Log.i(TAG, "onTick: " + mRecordTime);
                // Starts from record_animate_01, so any amplitude that no branch matches still
                // shows the lowest image; for example, 500 picks 02 and 12000 picks 08.
                int id = R.drawable.record_animate_01;
                // Bounds are strict, so an amplitude exactly on a boundary such as 400 keeps
                // record_animate_01.
                if (mRecordVolume < 200.0) {
                    id = R.drawable.record_animate_01;
                } else if (mRecordVolume > 200.0 && mRecordVolume < 400) {
                    id = R.drawable.record_animate_01;
                } else if (mRecordVolume > 400.0 && mRecordVolume < 800) {
                    id = R.drawable.record_animate_02;
                } else if (mRecordVolume > 800.0 && mRecordVolume < 1600) {
                    id = R.drawable.record_animate_03;
                } else if (mRecordVolume > 1600.0 && mRecordVolume < 3200) {
                    id = R.drawable.record_animate_04;
                } else if (mRecordVolume > 3200.0 && mRecordVolume < 5000) {
                    id = R.drawable.record_animate_05;
                } else if (mRecordVolume > 5000.0 && mRecordVolume < 7000) {
                    id = R.drawable.record_animate_06;
                } else if (mRecordVolume > 7000.0 && mRecordVolume < 10000.0) {
                    id = R.drawable.record_animate_07;
                } else if (mRecordVolume > 10000.0) {
                    id = R.drawable.record_animate_08;
                }
                mMicIv.setImageResource(id);
            }

            @Override
            public void onFinish() {
                // Fires after MAX_TIME; stopping here reports the clip through the normal length,
                // validity and cancel checks.
                ToastUtil.toastShortShow(mContext, "录音结束");
                stopRecording();
            }
        };
        mCountDownTimer.start();
    }

    public void onDestroy() {
        // Dropping the dialog reference makes the next recording call build a new one; the try
        // block absorbs the exception raised when no timer exists.
        mCallback = null;
        mRecordingDialog = null;
        try {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
