/*
 * Plays or stops a chat voice message when its view is clicked. Playback state lives in static
 * fields shared by every instance, so a click first checks whether any message is playing and, if
 * so, stops through the instance that started it. Starting play marks the body as played, saves it
 * through EBDBManager, hides the optional status view, plays through EBMediaPlayerManager and
 * swaps the icon for an animation; a remote path is downloaded first and these steps run in the
 * download callback.
 */
package com.obribex.doctor.ui.listener;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.entity.VoiceMsgBody;
import com.obribex.commons.manager.EBMediaPlayerManager;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.util.LogUtil;
import com.obribex.commons.util.Utils;
import com.obribex.doctor.R;

/**
 * 播放语音点击事件
 */
public class VoicePlayClickListener implements View.OnClickListener{

    /**
     * Set true when playback starts and false in stopPlayVoice; being static, it spans all
     * instances.
     */
    public static boolean isPlaying = false;
    public static String playMsgId;
    /**
     * The instance whose playback is current; onClick uses it to stop playback started from
     * another item.
     */
    public static VoicePlayClickListener currentPlayListener = null;
    private MsgInfo message;
    private ImageView voiceIconView;
    private AnimationDrawable voiceAnimation = null;
    private BaseAdapter adapter;
    private Context context;
    ImageView iv_status;

    public VoicePlayClickListener(MsgInfo message, ImageView v, BaseAdapter adapter, Context context) {
        this.message = message;
        this.adapter = adapter;
        this.voiceIconView = v;
        this.context = context;
    }

    public VoicePlayClickListener(MsgInfo message, ImageView v, BaseAdapter adapter, Context context,ImageView statusView) {
        this.message = message;
        this.adapter = adapter;
        this.voiceIconView = v;
        this.context = context;
        // Optional view hidden once playback starts; the other constructor leaves it null and the
        // checks below skip it.
        this.iv_status = statusView;
    }

    public void setMessage(MsgInfo message) {
        this.message = message;
    }

    public void stopPlayVoice() {
        if(voiceAnimation!=null) {
            voiceAnimation.stop();
        }
        // Direction 1 selects the chatfrom frame, any other value the chatto one; showAnimation
        // makes the same split.
        if (message.getDirect().intValue() == 1) {
            voiceIconView.setImageResource(R.drawable.chatfrom_voice_playing_f3);
        } else {
            voiceIconView.setImageResource(R.drawable.chatto_voice_playing_f3);
        }
        EBMediaPlayerManager.getInstance().stop();
        isPlaying = false;
        // With a null adapter no list refresh happens.
        if(adapter!=null)
        adapter.notifyDataSetChanged();
    }

    public void playVoice(String filePath) {
        // A null or empty path does nothing, leaving the shared state unchanged.
        if (!TextUtils.isEmpty(filePath)) {
            LogUtil.e(getClass().getSimpleName(),"setDataSource----->"+filePath);
            // Paths that Utils.isTopURL accepts are fetched first, and isPlaying becomes true only
            // in the download success callback.
            if (Utils.isTopURL(filePath.toLowerCase())) {
                TaskManager.getInstance(context).downLoadVoiceFile(filePath, new TaskManager.DownLoadVoiceListener() {
                    @Override
                    public void onDownLoadOk(String localPath) {

                        isPlaying = true;
                        currentPlayListener = VoicePlayClickListener.this;

                        // The cast assumes the body is a VoiceMsgBody; the played flag is saved to
                        // the database before sound starts.
                        VoiceMsgBody voiceMsgBody= (VoiceMsgBody) message.getBaseMsg();
                        voiceMsgBody.setPlay(true);
                        message.setBodyForBaseMsg(voiceMsgBody);
                        EBDBManager.getInstance(context).updateMsgInfo(message);
                        if(iv_status!=null){
                            iv_status.setVisibility(View.GONE);
                        }
                        // On completion the player is stopped and stopPlayVoice resets icon, flag
                        // and list.
                        EBMediaPlayerManager.getInstance().playSound(localPath, context, new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                EBMediaPlayerManager.getInstance().stop();
                                stopPlayVoice();
                            }
                        },null);
                        showAnimation();
                    }
                });
            } else {
                isPlaying = true;
                currentPlayListener = this;

                VoiceMsgBody voiceMsgBody= (VoiceMsgBody) message.getBaseMsg();
                voiceMsgBody.setPlay(true);
                message.setBodyForBaseMsg(voiceMsgBody);
                EBDBManager.getInstance(context).updateMsgInfo(message);
                if(iv_status!=null){
                    iv_status.setVisibility(View.GONE);
                }

                EBMediaPlayerManager.getInstance().playSound(filePath, context, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        EBMediaPlayerManager.getInstance().stop();
                        stopPlayVoice();
                    }
                },null);
                showAnimation();
            }
        }
    }

    // show the voice playing animation
    private void showAnimation() {

        if (message.getDirect().intValue() == 1) {
            voiceIconView.setImageResource(R.drawable.voice_from_icon);
        } else {
            voiceIconView.setImageResource(R.drawable.voice_to_icon);
        }
        // The icon resources must be animation drawables for this cast and start to work.
        voiceAnimation = (AnimationDrawable) voiceIconView.getDrawable();
        voiceAnimation.start();
    }

    @Override
    public void onClick(View v) {
        // Stops whichever instance is current, so clicking a second message while one plays only
        // stops the first and does not start the second.
        if (isPlaying) {
            currentPlayListener.stopPlayVoice(); 
        }else{
            String voiceFilePath=((VoiceMsgBody)message.getBaseMsg()).getVoiceFilePath();
            playVoice(voiceFilePath);
        }
    }
}
