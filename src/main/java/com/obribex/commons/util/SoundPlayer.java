/*
 * Keeps app-wide audio state in static fields: one MediaPlayer for background music and one
 * SoundPool for short effects, both created from the application context that init saves. The
 * musicSt and soundSt switches gate playback, and isPlaying records whether startMusic or a pause
 * or stop ran last. The three-argument init does not create the SoundPool, so playSound needs the
 * two-argument init or setSoundPool to have run first.
 */
package com.obribex.commons.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;

public class SoundPlayer {

    /**
     * Both switches start on. setMusicSt starts or pauses the player at once, while soundSt is
     * checked only when an effect is requested.
     */
    private static boolean musicSt = true; //音乐设置
    private static boolean soundSt = true; //音效设置
    private static SoundPool soundPool;
    private static MediaPlayer music;
    /**
     * Changed by startMusic, pauseMusic, stopMusic and setPlaying; setMusicSt leaves it as it is.
     */
    private static boolean isPlaying = false; //当前是否再播放

    private static Context context;


    public static void test(Context context){
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 0);
        soundPool.load(context, 0, 1);
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        soundPool.play(1, 1, 1, 1, 0, 1);
    }


    public static void init(Context context, int bgmId) {
        // The application context is kept rather than the caller's, so the static field does not
        // hold on to an Activity.
        SoundPlayer.context = context.getApplicationContext();
        // Passing -1 skips loading music, but the SoundPool is still created.
        if(bgmId != -1) {
            initMusic(bgmId);
        }
        initSound();
    }

    public static MediaPlayer getMusic () {
        return music;
    }

    public static void setMusic (MediaPlayer m) {
        music = m;
    }

    /**
     * 初始化背景音乐
     *
     * @param bgmId 音乐资源id，-1表示不加载
     * @param looping 是否循环播放
     */
    public static void init(Context context, int bgmId, boolean looping) {
        SoundPlayer.context = context.getApplicationContext();
        if(bgmId != -1) {
            initMusic(bgmId, looping);
        }

    }

    private static void initMusic(int bgmId, boolean looping) {
        // The previous player is released before a new one is created, so calling init again with
        // another track replaces it.
        if (music != null) {
            music.release();
        }
        music = MediaPlayer.create(context, bgmId);
        music.setLooping(looping);
    }

    private static void initSound() {
        // Allows up to 10 simultaneous streams on the music stream; the last argument is
        // SoundPool's sample-rate quality setting.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
    }

    private static void initMusic(int bgmId) {
        if (music != null) {
            music.release();
        }
        music = MediaPlayer.create(context, bgmId);
        music.setLooping(true);
    }

    /**
     * 播放音效
     *
     * @param soundid 音效资源id
     */
    public static void playSound(int soundid) {
        // With effects switched off, the sound is neither loaded nor played.
        if (!soundSt) {
            return;
        }
        // Each call loads the resource again and plays it from the load-complete callback, using
        // the sampleId the pool reports, because play only works after loading ends.
        soundPool.load(context, soundid, 1);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                soundPool.play(sampleId, 1, 1, 1, 0, 1);
            }
        });

    }

    public static SoundPool getSoundPool () {
        return soundPool;
    }

    public static void setSoundPool (SoundPool sp) {
        soundPool = sp;
    }

    /**
     * 暂停音乐
     */
    public static void pauseMusic() {
        if (music != null && music.isPlaying()) {
            isPlaying = false;
            music.pause();
        }
    }

    /**
     * 停止音乐
     */
    public static void stopMusic() {
        if (music != null && music.isPlaying()) {
            isPlaying = false;
            music.stop();
            // After stop, a MediaPlayer must be prepared again before start will work, so it is
            // prepared straight away; a later startMusic then plays from the beginning.
            try {
                music.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开始音乐
     */
    public static void startMusic() {
        // When musicSt is off, nothing starts and isPlaying stays unchanged.
        if (music != null && musicSt) {
            isPlaying = true;
            music.start();
        }
    }

    public static boolean isMusicSt() {
        return musicSt;
    }

    /**
     * Switching on calls start even if nothing was playing before, and switching off pauses;
     * neither case touches isPlaying.
     */
    public static void setMusicSt(boolean st) {
        musicSt = st;
        if (music != null) {
            if (st) {
                music.start();
            } else {
                music.pause();
            }
        }
    }

    public static boolean isSoundSt() {
        return soundSt;
    }

    public static void setSoundSt(boolean st) {
        soundSt = st;
    }

    public static boolean isPlaying() {
        return isPlaying;
    }

    public static void setPlaying(boolean p) {
        isPlaying = p;
    }
}
