/*
 * Click handler that plays one voice chat message and animates its icon while it sounds. A click
 * first resets whichever listener is marked as currently playing, then plays this message's file.
 * A local path plays at once, while a URL is first downloaded through TaskManager and played from
 * the downloaded path. Starting playback marks the message played, saves it, hides the unread dot
 * and starts the icon animation; completion stops the shared player and restores the static icon.
 * The playing flag and current listener are static, so a click on any message first resets the one
 * last marked as playing.
 */
package com.obribex.commons.listener;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obribex.commons.R;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.database.MsgInfoFactory;
import com.obribex.commons.entity.VoiceMsgBody;
import com.obribex.commons.manager.EBMediaPlayerManager;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.util.LogUtil;
import com.obribex.commons.util.Utils;

/**
 * 语音播放的类
 */

public class VoicePlayClickListener implements View.OnClickListener {
    private static final String TAG = "VoicePlayClickListener";
    private MsgInfo message;
    private ImageView voiceIconView;
    /**
     * Shared by all instances: true from playback start until stopPlayVoice runs; onClick reads it
     * to decide whether to reset currentPlayListener first.
     */
    public static boolean isPlaying = false;
    /**
     * Instance whose playback started most recently; onClick calls its stopPlayVoice while
     * isPlaying is true.
     */
    public static VoicePlayClickListener currentPlayListener = null;
    public static String playMsgId;
    private BaseAdapter adapter;
    private RecyclerView.Adapter mRecyclerViewAdapter;
    /**
     * Set by showAnimation from the icon's drawable; stopPlayVoice calls stop on it, so it expects
     * showAnimation to have run first.
     */
    private AnimationDrawable voiceAnimation = null;
    private MediaPlayer mediaPlayer = null;
    /**
     * Unread marker view, hidden as soon as playback starts.
     */
    ImageView iv_status;
    private Context context;


    /**
     * Keeps the message, its icon view, the list adapter to refresh on stop, and the unread
     * marker.
     */
    public VoicePlayClickListener(MsgInfo message, ImageView v, BaseAdapter adapter, Context context, ImageView iv_status) {
        this.message = message;
        this.adapter = adapter;
        voiceIconView = v;
        this.context = context;
        this.iv_status = iv_status;
    }

    /**
     * Reverts to the static icon for the message direction, releases any held player, clears the
     * shared playing flag and refreshes the list so its rows redraw.
     */
    private void stopPlayVoice() {
        voiceAnimation.stop();
        // 显示语音图片
        if (message.getDirect() == MsgInfoFactory.Direct.RECEIVE)
            voiceIconView.setImageResource(R.drawable.chatfrom_voice_playing_f3);
        else
            voiceIconView.setImageResource(R.drawable.chatto_voice_playing_f3);

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        isPlaying = false;
        // The list adapter takes precedence over the RecyclerView adapter; if neither is set,
        // nothing redraws.
        if (adapter != null)
            adapter.notifyDataSetChanged();
        else if (mRecyclerViewAdapter != null)
            mRecyclerViewAdapter.notifyDataSetChanged();
    }

    // 播放声音
    private void playVoice(String filePath) {
        LogUtil.e(TAG, "setDataSource----->" + filePath);
        // The lower-cased path is used only for the isTopURL test: false plays the file directly,
        // true downloads it first, and the unchanged path is what gets played or downloaded.
        if (!Utils.isTopURL(filePath.toLowerCase())) {//本地路径
            isPlaying = true;
            currentPlayListener = this;
            currentPlayListener = this;
            // 设置已读
            VoiceMsgBody voiceMsgBody = (VoiceMsgBody) message.getBaseMsg();
            voiceMsgBody.setPlay(true);
            message.setBodyForBaseMsg(voiceMsgBody);
            EBDBManager.getInstance(context).updateMsgInfo(message);
            iv_status.setVisibility(View.GONE);//设置为已读，小红点消失
            // On completion, stops the shared player and then resets this listener's icon and
            // flag; the last argument is passed as null.
            EBMediaPlayerManager.getInstance().playSound(filePath, context, new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    EBMediaPlayerManager.getInstance().stop();
                    stopPlayVoice(); // stop animation
                }

            }, null);
            showAnimation();
        } else {
            // Remote path: nothing changes until the download reports a local file, so isPlaying
            // stays false while the download runs.
            TaskManager.getInstance(context).downLoadVoiceFile(filePath, new TaskManager.DownLoadVoiceListener() {

                @Override
                public void onDownLoadOk(String wavFilePath) {
                    // Same steps as the local branch, run with the downloaded path;
                    // VoicePlayClickListener.this is required because plain this refers to the
                    // anonymous download listener.
                    isPlaying = true;
                    currentPlayListener = VoicePlayClickListener.this;
                    // 设置已读
                    VoiceMsgBody voiceMsgBody = (VoiceMsgBody) message.getBaseMsg();
                    voiceMsgBody.setPlay(true);
                    message.setBodyForBaseMsg(voiceMsgBody);
                    EBDBManager.getInstance(context).updateMsgInfo(message);
                    iv_status.setVisibility(View.GONE);//设置为已读，小红点消失
                    EBMediaPlayerManager.getInstance().playSound(wavFilePath, context, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            EBMediaPlayerManager.getInstance().stop();
                            stopPlayVoice(); // stop animation
                        }
                    }, null);
                    showAnimation();
                }
            });
        }

    }

    // show the voice playing animation
    private void showAnimation() {
        // play voice, and start animation
        if (message.getDirect() == MsgInfoFactory.Direct.RECEIVE)
            voiceIconView.setImageResource(R.drawable.voice_from_icon);
        else
            voiceIconView.setImageResource(R.drawable.voice_to_icon);
        // Casts the newly set direction-specific drawable, so those resources must be
        // AnimationDrawable or the cast throws.
        voiceAnimation = (AnimationDrawable) voiceIconView.getDrawable();
        voiceAnimation.start();
    }

    @Override
    public void onClick(View v) {
        Log.i(TAG, "onClick: " + v.toString());
        // Resets the previous playback, which can be this same instance, so clicking a playing
        // message restarts it.
        if (isPlaying) {
            currentPlayListener.stopPlayVoice();
        }
        // The message body must be a VoiceMsgBody; its file path can be local or a URL, and
        // playVoice chooses how to play it.
        VoiceMsgBody voiceMsgBody = (VoiceMsgBody) message.getBaseMsg();
        playVoice(voiceMsgBody.getVoiceFilePath());
    }
}
