/*
 * Records a voice clip within a time limit while a round progress bar counts, then hands the file
 * path and duration to a listener. newInstance stores the limit and makes the dialog
 * non-cancelable. onCreateView starts the bar shortly after display, and the bar's callbacks drive
 * the rest: value updates refresh the remaining-time label, start begins recording, and end stops
 * it and checks the result. Only a recording of at least 2 that the recorder reports valid, and
 * whose file exists, reaches the listener.
 */
package com.obribex.commons.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obribex.commons.R;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.manager.EBMediaPlayerManager;
import com.obribex.commons.manager.EBNetManager;
import com.obribex.commons.manager.EBRecorderManager;
import com.obribex.commons.util.Utils;
import com.obribex.commons.widget.RoundProgressBar;

public class CommonDialogVoiceInput extends DialogFragment {

    private RoundProgressBar mRoundProgressBar;
    private TextView mTvTime;
    private Context context;
    private int mSeconds;
    /**
     * The last value reported by the progress bar. It serves as the recording length in seconds,
     * both for the label and for the length check.
     */
    private int recodeTime = 0;
    private VoiceInputListener mVoiceInputListener;
    private String voiceFilePath;

    public interface VoiceInputListener {
        void voiceSuccess(String localFilePath, int recodeTime);
    }

    public static CommonDialogVoiceInput newInstance(int seconds) {
        CommonDialogVoiceInput dialogFragment = new CommonDialogVoiceInput();
        // Back presses and outside taps do not close the dialog; the close icon and the button
        // dismiss it.
        dialogFragment.setCancelable(false);

        Bundle args = new Bundle();
        args.putInt("INTEGER", seconds);
        dialogFragment.setArguments(args);

        return dialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_transparent);

        //创建视图，并且设置全屏
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_common_voice_input, null, false);
        mRoundProgressBar = (RoundProgressBar) ViewHolder.get(view, R.id.roundProgressBar);
        mTvTime = (TextView) ViewHolder.get(view, R.id.tv_time);

        ButterKnife.findById(view, R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialogVoiceInput.this.dismiss();
            }
        });

        ButterKnife.findById(view, R.id.tv_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stops the bar before dismissing, whereas the close icon only
                // dismisses. onDismiss cancels the bar in both cases.
                mRoundProgressBar.stop();
                CommonDialogVoiceInput.this.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        context = this.getContext();

        Bundle bundle = getArguments();

        if (bundle != null) {
            // The default of 60 applies only when the key is missing. With no arguments at all,
            // mSeconds stays 0.
            mSeconds = bundle.getInt("INTEGER", 60);
        }

        mTvTime.setText(mSeconds + "s");
        // The bar starts 300 ms later through the label view's queue and is given the full limit.
        mTvTime.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRoundProgressBar.start(mSeconds);
            }
        }, 300);

        mRoundProgressBar.setValueChanged(new RoundProgressBar.ValueChanged() {
            @Override
            public void onValueChangedListener(int value) {
                recodeTime = value;
                // The label update is posted to the view so it runs on the UI thread. With a 60 s
                // limit and a value of 15, the label reads 45s; once the value equals the limit,
                // the time-up text replaces the count.
                mTvTime.post(new Runnable() {
                    @Override
                    public void run() {
                        if(mSeconds == recodeTime){
                            mTvTime.setText("时间已满");
                        }else {
                            mTvTime.setText(mSeconds - recodeTime + "s");
                        }
                    }
                });
            }
        });

        mRoundProgressBar.setVoiceListener(new RoundProgressBar.VoiceListener() {
            @Override
            public void start() {
                beginVoice();
            }

            @Override
            public void end() {
                endVoice();
            }
        });

        return view;
    }

    private void beginVoice() {
        try {
            EBNetManager.getInstance(context).lockWifi();
            EBMediaPlayerManager.getInstance().stop();
            voiceFilePath = CacheFileUtils.getMsgVoicesPath();
            EBRecorderManager.getInstance().start(voiceFilePath);
        } catch (Exception e) {
            EBNetManager.getInstance(context).releaseLock();
            EBRecorderManager.getInstance().stop();
            Utils.showToast(context, getString(R.string.recoding_fail));
        }
    }

    private void endVoice() {
        // Posted to the view so that the cleanup, the toast and the listener call all run on the
        // UI thread.
        mTvTime.post(new Runnable() {
            @Override
            public void run() {
                EBNetManager.getInstance(context).releaseLock();
                EBRecorderManager.getInstance().stop();
                boolean valid = EBRecorderManager.getInstance().isValid();
                // A length under 2 or an invalid recording clears the path and shows a too-short
                // toast. For example, a bar value of 1 is rejected even when the recorder reports
                // the file as valid.
                if (recodeTime < 2 || !valid) {
                    voiceFilePath = null;
                    Utils.showToast(context, "录音时间太短");
                }else {
                    sendVoice();
                }
            }
        });
    }

    private void sendVoice() {
        // The listener is called only when the file exists and a listener is set; otherwise the
        // recording is dropped without notice.
        if (CacheFileUtils.isExists(voiceFilePath) && mVoiceInputListener != null) {
            mVoiceInputListener.voiceSuccess(voiceFilePath, recodeTime);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The bar is cancelled on every dismissal, whichever way the dialog was closed.
        mRoundProgressBar.cancel();
    }

    public void setVoiceInputListener(VoiceInputListener voiceInputListener) {
        mVoiceInputListener = voiceInputListener;
    }
}
