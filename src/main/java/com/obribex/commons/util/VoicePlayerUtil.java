/*
 * Plays one voice chat message at a time, starting from a tapped ImageView whose tag holds the
 * MsgInfo. Two static weak references track the message and view that are playing now, and
 * onStartVoicePlay compares against them to stop the old playback or toggle the same one off. New
 * playback passes through onPrepareVoicePlay and checkVoicePathValid, which downloads remote files
 * through TaskManager first, and then reaches onRealStartVoicePlay, which marks the message as
 * heard, starts EBMediaPlayerManager and animates the icon. Completion or error calls
 * onStopVoicePlay, which restores the still icon, clears the playing flag and the static
 * references, and removes the keep-screen-on flag; the context must be an Activity because both
 * public entry points cast it.
 */
package com.obribex.commons.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.WindowManager;
import android.widget.ImageView;

import com.obribex.commons.R;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.entity.VoiceMsgBody;
import com.obribex.commons.listener.MediaPlayNotify;
import com.obribex.commons.manager.EBMediaPlayerManager;
import com.obribex.commons.module.Callback;
import com.obribex.commons.task.TaskManager;

import java.lang.ref.WeakReference;

/**
 * 语音播放工具类
 */
public class VoicePlayerUtil {

    private static final String TAG = "VoicePlayerUtil";

    /**
     * The message currently playing; null or cleared means nothing is tracked. It is set together
     * with the view reference below and compared by identity in onStartVoicePlay.
     */
    private static WeakReference<MsgInfo> mPlayMsgInfoRef;
    private static WeakReference<ImageView> mPlayImageViewRef;

    /**
     * 开始语音播放
     * @param context
     * @param voiceIv
     * @param mediaPlayNotify
     */
    public static void onStartVoicePlay(Context context, ImageView voiceIv,
                                        MediaPlayNotify mediaPlayNotify) {
        ((Activity)context).getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The view's tag must be a MsgInfo, or the cast throws; with no tag the method returns
        // after the screen flag has already been added.
        MsgInfo oneMsgInfo = (MsgInfo)voiceIv.getTag();
        if(oneMsgInfo == null){
            return;
        }

        MsgInfo playMsgInfo = mPlayMsgInfoRef == null ? null : mPlayMsgInfoRef.get();
        ImageView playVoiceIv = mPlayImageViewRef == null ? null : mPlayImageViewRef.get();
        // Playback counts as active only while both references still resolve; if either was
        // collected, no stop is issued and the tapped message starts directly.
        if(playMsgInfo != null && playVoiceIv != null){
            //停止正在播放的
            onStopVoicePlay(context);
            // Identity check: tapping the message object that is already playing turns playback
            // off instead of restarting it.
            if(playMsgInfo == oneMsgInfo){
                //表示第二次点击语音播放,停止播放
                try{
                    if(mediaPlayNotify != null) {
                        mediaPlayNotify.stop();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                if(mPlayMsgInfoRef != null) {
                    mPlayMsgInfoRef.clear();
                    mPlayMsgInfoRef = null;
                }
                if(mPlayImageViewRef != null) {
                    mPlayImageViewRef.clear();
                    mPlayImageViewRef = null;
                }
                return;
            }
        }
        // Runs when nothing was tracked or a different message was tapped. If the same message is
        // still tracked but its view was collected, neither branch runs and nothing plays.
        if(playMsgInfo == null || playMsgInfo != oneMsgInfo){
            mPlayImageViewRef = new WeakReference<>(voiceIv);
            mPlayMsgInfoRef = new WeakReference<MsgInfo>(oneMsgInfo);

            // The message that was playing before this tap; the completion callback clears the
            // static references only when the message it reports is this same object.
            final MsgInfo msgInfo = playMsgInfo;
            final WeakReference<MediaPlayNotify> ref =
                    new WeakReference<MediaPlayNotify>(mediaPlayNotify);
            onPrepareVoicePlay(context,voiceIv,oneMsgInfo, ref, new Callback<MsgInfo>(){
                @Override
                public void callback(MsgInfo paramerData) {
                    if(msgInfo == paramerData){
                        if(mPlayMsgInfoRef != null) {
                            mPlayMsgInfoRef.clear();
                            mPlayMsgInfoRef = null;
                        }
                        if(mPlayImageViewRef != null) {
                            mPlayImageViewRef.clear();
                            mPlayImageViewRef = null;
                        }
                    }
                    try{
                        // The listener is held weakly, so a collected listener is simply not told
                        // that playback stopped.
                        MediaPlayNotify notify = ref.get();
                        if(notify != null) {
                            notify.stop();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 停止语音播放
     * @param context
     */
    public static void onStopVoicePlay(Context context){
        ((Activity)context).getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        MsgInfo msgInfo = mPlayMsgInfoRef == null ? null : mPlayMsgInfoRef.get();
        ImageView voiceIv = mPlayImageViewRef == null ? null : mPlayImageViewRef.get();
        if(voiceIv != null){
            // The animation must be stopped before the resource is swapped, since only the current
            // drawable can be an AnimationDrawable.
            if(voiceIv.getDrawable() != null &&
                    voiceIv.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) voiceIv.getDrawable()).stop();
            }
            if(msgInfo != null) {
                // Restores the still icon chosen by message type and direction; skipped if the
                // message reference was already collected.
                voiceIv.setImageResource(getStopRes(msgInfo));
            }
        }
        if(msgInfo != null) {
            // The body is cast to VoiceMsgBody without a check, so a message with another body
            // type throws here.
            VoiceMsgBody msgBody = (VoiceMsgBody) msgInfo.getBaseMsg();
            msgBody.setPlaying(false);
        }
        // Nulling both references marks nothing as playing, so the next onStartVoicePlay call
        // skips its stop step.
        mPlayMsgInfoRef = null;
        mPlayImageViewRef = null;

        // The shared player is stopped even when both references were already collected.
        EBMediaPlayerManager.getInstance().stop();
    }

    /**
     * 准备进行语音播放
     * @param msgInfo
     */
    private static void onPrepareVoicePlay(Context context, ImageView voiceIv, MsgInfo msgInfo,
                                           WeakReference<MediaPlayNotify> mediaPlayNotify,
                                           Callback<MsgInfo> callBackRef){
        // From here on only the message and callback are held strongly; context, view and listener
        // may be collected before playback starts.
        checkVoicePathValid(new WeakReference<Context>(context),new WeakReference<ImageView>(voiceIv),
                msgInfo, mediaPlayNotify, new WeakReference<Callback<MsgInfo>>(callBackRef));
    }

    private static void checkVoicePathValid(final WeakReference<Context> context, WeakReference<ImageView> voiceIv,
                                            final MsgInfo msgInfo, WeakReference<MediaPlayNotify> mediaPlayNotify,
                                            final WeakReference<Callback<MsgInfo>> callBackRef){
        // Only voice bodies continue; any other body leaves playback unstarted while the
        // references set in onStartVoicePlay stay in place.
        if(msgInfo.getBaseMsg() != null && msgInfo.getBaseMsg() instanceof VoiceMsgBody){
            // A null file path throws at toLowerCase on the next line.
            String voiceFilePath = ((VoiceMsgBody)msgInfo.getBaseMsg()).getVoiceFilePath();
            //播放远程语音
            if(Utils.isTopURL(voiceFilePath.toLowerCase())){
                // If the context was collected before this point, no download is started and
                // nothing plays.
                Context baseContext = context.get();
                if(baseContext != null) {
                    final WeakReference<ImageView> imageViewRef = voiceIv;
                    final WeakReference<MediaPlayNotify> playNotifyRef = mediaPlayNotify;
                    // The callback is resolved now and captured strongly by the download listener,
                    // so it survives until the download finishes and is then wrapped in a fresh
                    // weak reference.
                    final Callback<MsgInfo> callback = callBackRef.get();
                    TaskManager.getInstance(baseContext).downLoadVoiceFile(voiceFilePath,
                            new TaskManager.DownLoadVoiceListener() {
                                @Override
                                public void onDownLoadOk(String localFile) {
                                    onRealStartVoicePlay(context, localFile, imageViewRef, msgInfo,
                                            playNotifyRef, new WeakReference<Callback<MsgInfo>>(callback));
                                }
                            });
                }
            }else{
                //播放本地语音文件
                onRealStartVoicePlay(context, voiceFilePath, voiceIv, msgInfo, mediaPlayNotify,
                        callBackRef);
            }
        }
    }

    private static void onRealStartVoicePlay(final WeakReference<Context> context, String localFile,
                                             final WeakReference<ImageView> voiceIvRef,
                                             final MsgInfo msgInfo,
                                             WeakReference<MediaPlayNotify> mediaPlayNotify,
                                             final WeakReference<Callback<MsgInfo>> callBackRef){
        Context baseContext= context.get();
        if(baseContext == null){
            return;
        }
        //显示为已经听过
        VoiceMsgBody msgBody = (VoiceMsgBody)msgInfo.getBaseMsg();
        // Only the first play writes the heard flag to the database; a failed write is logged and
        // playback continues.
        if(!msgBody.isPlay()) {
            msgBody.setPlay(true);
            msgInfo.setBodyForBaseMsg(msgBody);
            try {
               EBDBManager.getInstance(baseContext).updateMsgInfo(msgInfo);
            } catch (Exception e) {
               e.printStackTrace();
            }
        }

        // In-memory playing flag only; onStopVoicePlay clears it through the tracked message
        // reference.
        msgBody.setPlaying(true);

        MediaPlayNotify notify = mediaPlayNotify == null ? null : mediaPlayNotify.get();
        if(notify != null) {
            notify.play(msgInfo);
        }

        final Context context1 = baseContext;
        // The callback is resolved once and captured strongly by both listeners below, so it stays
        // alive until completion or error.
        final Callback<MsgInfo> callback = callBackRef == null ? null : callBackRef.get();
        EBMediaPlayerManager.getInstance().playSound(localFile, baseContext, new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer player) {
                // Stopping first resets the icon and the references before the callback runs, so
                // the callback sees nothing playing.
                onStopVoicePlay(context1);

                if(callBackRef != null) {
                    Callback<MsgInfo> nCallBackRef = callback;
                    if(nCallBackRef != null) {
                        nCallBackRef.callback(msgInfo);
                    }
                }
            }
        }, new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                onStopVoicePlay(context1);
                Callback<MsgInfo> nCallBackRef = callback;
                if(nCallBackRef != null){
                    nCallBackRef.callback(msgInfo);
                }
                ToastUtil.toastShortShow(context1, "语音播放异常.");
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener and the callback runs only once.
                return true;
            }
        });

        // The animation starts after playSound is requested; if the view was collected, the sound
        // plays without any animation.
        ImageView voiceIv = voiceIvRef.get();
        if(voiceIv != null) {
            onAnimationShow(voiceIv,msgInfo);
        }
    }

    /**
     * 开启动画
     */
    private static void onAnimationShow(ImageView voiceIv,MsgInfo msgInfo) {
        // Only a resource that inflates to an AnimationDrawable is animated; any other drawable
        // stays still.
        voiceIv.setImageResource(getPlayRes(msgInfo));

        if(voiceIv.getDrawable() != null &&
                voiceIv.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) voiceIv.getDrawable()).start();
        }
    }

    /**
     * Type 9 picks its own from-side still drawable, and direct value 1 selects a from-side
     * drawable while any other value gets the shared to-side one. For example, type 3 with direct
     * 2 returns chatto_voice_playing_f3.
     */
    private static int getStopRes(MsgInfo msgInfo){
        //背景设置
        if(msgInfo.getType().intValue() == 9){
            return msgInfo.getDirect().intValue() == 1
                    ? R.drawable.image_voice_playing_3
                    : R.drawable.chatto_voice_playing_f3;
        }
        return msgInfo.getDirect().intValue() == 1
                ? R.drawable.chatfrom_voice_playing_f3
                : R.drawable.chatto_voice_playing_f3;
    }

    /**
     * The same type and direction choice as getStopRes, applied to the animated drawables; both
     * types share voice_to_icon on the to-side.
     */
    private static int getPlayRes(MsgInfo msgInfo){
        //背景设置
        if(msgInfo.getType().intValue() == 9){
            return msgInfo.getDirect().intValue() == 1
                    ? R.drawable.sound_from_icon
                    : R.drawable.voice_to_icon;
        }
        return msgInfo.getDirect().intValue() == 1
                ? R.drawable.voice_from_icon
                : R.drawable.voice_to_icon;
    }

    /**
     * Replaces only the tracked view and keeps the tracked message, so a later onStopVoicePlay
     * resets this view's icon.
     */
    public static void setVoiceIv(ImageView voiceIv) {
        mPlayImageViewRef = new WeakReference<ImageView>(voiceIv);
    }
}
