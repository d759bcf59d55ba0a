/*
 * Plays a recorded video on the CameraPreview surface with a MediaPlayer and loads its thumbnail
 * off the UI thread, reporting each change to a PlayerCallback. play builds a fresh player or
 * resumes a paused one, and pause2 pauses it. The player's listeners and the ThumbnailTask all
 * read and write the shared status field. The thumbnail is passed to the callback according to the
 * status at the moment it arrives. pause2 needs a player created by an earlier play call.
 */
package com.obribex.camera;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.obribex.custom.CameraPreview;

public class Player {

    private static final String TAG = "Player";
    private Camera.Size previewSize;
    private MediaPlayer mediaPlayer;
    private String videoPath;

    /**
     * Prevents a second ThumbnailTask while one is running; it is set after execute and cleared in
     * onPostExecute on the UI thread.
     */
    private volatile boolean isLoadingThumbnail = false;
    private PlayerCallback callback;

    private PlayStatus status;
    private CameraPreview preview;

    public Player(CameraPreview preview, PlayerCallback callback, Camera.Size previewSize) {
        this.previewSize = previewSize;
        this.callback = callback;
        status = PlayStatus.READY;
        this.preview=preview;

    }

    /**
     * Resets status to READY so the coming thumbnail goes to callback.ready. If a task is already
     * running, only videoPath changes and no new task starts, so the thumbnail shown belongs to
     * the earlier path.
     */
    public void loadThumbnail(String videoPath) {
        this.videoPath = videoPath;
        status = PlayStatus.READY;
        if (!isLoadingThumbnail && !TextUtils.isEmpty(videoPath)) {
            ThumbnailTask task = new ThumbnailTask();
            task.execute(videoPath);
            isLoadingThumbnail = true;
        }
    }

    public void pause2() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            status = PlayStatus.PAUSE;

            if (callback != null) {
                callback.pause();
            }
        }

    }


    /**
     * A null path resumes only from PAUSE. From any other status a null path rebuilds the player
     * with the stored videoPath, so the video plays again from the start.
     */
    public void play(String videoPath) {

        try {
            if (videoPath != null) {
                this.videoPath = videoPath;
            }

            if (videoPath == null && status == PlayStatus.PAUSE) {
                status = PlayStatus.PLAYING;
                mediaPlayer.start();
                if (callback != null) {
                    callback.playing();
                }
            } else {
                status = PlayStatus.PLAYING;
                preview.setCamera(null);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer= new MediaPlayer();
                if (previewSize != null) {
                }
                mediaPlayer.setDisplay(preview.getHolder());
                mediaPlayer.setDataSource(this.videoPath);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Ignores a prepare that finishes after a later play call has already
                        // replaced this player.
                        if (mp == mediaPlayer) {
                            mediaPlayer.start();
                            if (callback != null) {
                                callback.playing();
                            }
                        }
                    }
                });
                // Playback begins in onPrepared, not here, because prepareAsync returns before the
                // source is ready.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Releases the finished player and nulls the field, so the next play
                        // builds a new one.
                        if (mediaPlayer == mp) {
                            mediaPlayer.release();
                            status = PlayStatus.STOP;
                            if (callback != null) {
                                callback.stop();
                            }
                            mediaPlayer = null;
                        }
                    }
                });

                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // Returning false lets MediaPlayer go on to call the completion listener,
                        // which releases the player and reports stop.
                        status = PlayStatus.READY;
                        return false;
                    }
                });

            }

        } catch (Exception e) {
            // Any setup failure, such as a bad data source, drops the half-built player and
            // reports stop.
            e.printStackTrace();
            status = PlayStatus.READY;
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (callback != null) {
                callback.stop();
            }

        }
    }

    public interface PlayerCallback {

        void pause();

        void playing();

        void stop();

        void ready(Bitmap thumbnail);
    }


    public enum PlayStatus {
        READY,
        PAUSE,
        PLAYING,
        STOP
    }

    /**
     * Decodes the thumbnail on a background thread. For a non-null bitmap, onPostExecute sends
     * pause, ready or stop according to the current status, and sends nothing while PLAYING.
     */
    private class ThumbnailTask extends AsyncTask<String, Integer, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... videoPaths) {
            return ThumbnailUtils.createVideoThumbnail(videoPaths[0], MediaStore.Images.Thumbnails.MINI_KIND);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null && callback != null) {
                if (status == PlayStatus.PAUSE) {
                    callback.pause();
                } else if (status == PlayStatus.READY) {
                    callback.ready(bitmap);
                } else if (status == PlayStatus.STOP) {
                    callback.stop();
                }
            }
            isLoadingThumbnail = false;
        }
    }

}
