/*
 * Keeps one background MediaPlayer and one SoundPool in static fields shared by the whole app,
 * with musicSt gating music and soundSt gating sound effects. Call an init overload first. Both
 * overloads store the application context and build a looping or non-looping player unless musicId
 * is -1, but only the two-argument overload creates the SoundPool that playSound needs.
 * startMusic, pauseMusic and stopMusic drive the player and track isPlaying.
 */
package com.obribex.commons.tools;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;

public class SoundPlayer {

	private static Context context;
	private static MediaPlayer music;
	private static SoundPool soundPool;

	private static boolean musicSt=true;
	private static boolean soundSt=true;

	private static boolean isPlaying=false;
	
	/**
	 * Blocks the calling thread for one second so the load can finish before sample 1 is played.
	 */
	public static void test(Context context){
		soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 0);
		soundPool.load(context,0,1);
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		soundPool.play(1, 1, 1, 1, 0, 1);
	}

	public static void init(Context context, int musicId) {
		SoundPlayer.context = context.getApplicationContext();
		if (musicId != -1){
			initMusic(musicId);
		}

		initSound();
	}

	public static MediaPlayer getMusic() {
		return music;
	}

	public static void setMusic(MediaPlayer music) {
		SoundPlayer.music = music;
	}

	/**
	 * 	初始化背景音乐
	 * @param context 当前activity；
	 * @param musicId -1：表示不播放音乐，其他：音乐资源Id
	 */
	public static void init(Context context, int musicId,boolean isLoop) {
		SoundPlayer.context = context.getApplicationContext();

		if (musicId != -1){
			initMusic(musicId,isLoop);
		}
	}

	private static void initMusic(int musicId,boolean isLoop) {
		// Releases the old player before replacing it, so repeated init calls don't leave a native
		// player behind.
		if (music != null) {
			music.release();
		}
		music = MediaPlayer.create(context, musicId);
		music.setLooping(isLoop);
	}

	//初始化音效
	private  static void initSound() {
		soundPool = new SoundPool(10,AudioManager.STREAM_MUSIC,100);//最多十个音效
	}

	/**
	 * 初始化音乐
	 * @param musicId 音乐资源Id
	 */
	private static void initMusic(int musicId) {
		if (music != null) {
			music.release();
		}
		music = MediaPlayer.create(context, musicId);
		music.setLooping(true);//设置循环播放
	}

	/**
	 * 播放音效
	 * @param soundId 音效资源Id
	 */
	public static void playSound(final int soundId) {
		if (!soundSt) {
			return;
		}
		// load is asynchronous and returns at once. The listener below plays whichever sample
		// finishes loading, once and at full volume; a status of 0 means the load succeeded. Each
		// call replaces the pool's single listener and loads the sound again.
		soundPool.load(context, soundId, 1);
		
		//异步加载后再播放
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				if (status == 0) {
					soundPool.play(sampleId, 1.0f, 1.0f, 1, 0, 1.0f);
				}
			}
		});
	}

	public static SoundPool getSoundPool(){
		return  soundPool;
	}
	public static void setSoundPool(SoundPool soundPool){
		SoundPlayer.soundPool=soundPool;
	}

	/**
	 * 暂停播放
	 */
	public static void pauseMusic(){
		// isPlaying changes in pauseMusic, stopMusic and startMusic. setMusicSt leaves it as it is.
		if(music != null && music.isPlaying()){
			isPlaying=false;
			music.pause();
		}
	}

	/**
	 * 停止播放
	 */
	public static void stopMusic() {
		if (music != null && music.isPlaying()) {
			isPlaying=false;
			music.stop();
			try {
				// A stopped MediaPlayer must be prepared again before start works, so this leaves
				// the player ready for startMusic.
				music.prepare();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 *开始播放音乐
	 */
	public static void startMusic(){
		if(music != null && musicSt){
			isPlaying=true;
			music.start();
		}
	}

	public static boolean isMusicSt() {
		return musicSt;
	}
	public static void setMusicSt(boolean musicSt) {
		SoundPlayer.musicSt = musicSt;
		if(music!=null){
			if(musicSt){
				music.start();
			}else {
				music.pause();
			}
		}
	}

	public static boolean isSoundSt() {
		return soundSt;
	}
	public static void setSoundSt(boolean soundSt) {
		SoundPlayer.soundSt = soundSt;
	}

	public static boolean isPlaying() {
		return isPlaying;
	}

	public static void setPlaying(boolean isPlaying) {
		SoundPlayer.isPlaying = isPlaying;
	}
}
