package com.obribex.commons.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * Plays one voice at a time: a new playSound stops the one playing, and stop ends it.
 */
public class EBMediaPlayerManager {

    private static EBMediaPlayerManager instance;

    private MediaPlayer mediaPlayer;

    private EBMediaPlayerManager() {
    }

    public static synchronized EBMediaPlayerManager getInstance() {
        if (instance == null) {
            instance = new EBMediaPlayerManager();
        }
        return instance;
    }

    /**
     * Plays the file or address. The completion listener hears the end of the playback; the error
     * listener (may be null) hears a failure, including one to start.
     */
    public void playSound(String path, Context context, MediaPlayer.OnCompletionListener onCompletionListener,
            MediaPlayer.OnErrorListener onErrorListener) {
        stop();
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnCompletionListener(onCompletionListener);
        player.setOnErrorListener(onErrorListener);
        try {
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            stop();
            if (onErrorListener != null) {
                onErrorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    /**
     * Stops and releases the voice that is playing, if any.
     */
    public void stop() {
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
