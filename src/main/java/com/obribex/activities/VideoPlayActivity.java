/*
 * Plays a video from a local path or an http(s) URL passed in through startActivity. Vertical
 * swipes on the left half of the container change window brightness, and swipes on the right half
 * change music volume. onCreate tints the status bar, reads the extras, wires the views, registers
 * a connectivity receiver and then starts playback. For an http(s) URL, VideoDownloadTask appends
 * the remote bytes to a file in the cache directory, resuming from the file's current length, and
 * on success points videoUri at that local file. Playback begins only when the play button is
 * tapped, pause and resume carry the position in seekPosition, and onDestroy resets window
 * brightness and unregisters the receiver.
 */
package com.obribex.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.ColorRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.obribex.camera.R;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.obribex.commons.util.SystemStatusSwitcher;
import com.obribex.utils.NetworkHelper;
import com.obribex.utils.ScreenUtils;
import com.obribex.utils.DialogUtils;
import com.obribex.video.ThumbnailCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

public class VideoPlayActivity extends Activity implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
        View.OnTouchListener {
    private static final String TAG = "VideoPlayActivity";
    private static final String VIDEO_URL_KEY = "VIDEO_URL_KEY";
    private static final String VIDEO_CACHE_KEY = "VIDEO_CACHE_KEY";
    /**
     * isHttpUri compares schemes with these constants case-sensitively; onResume checks only HTTP
     * and ignores case.
     */
    private static final String HTTP = "http";
    private static final String HTTPS = "https";

    private VideoView videoView;
    /**
     * Set to -1 in initViews and to the current position in onPause. onResume seeks only when the
     * value is above 0 and then clears it to 0.
     */
    private int seekPosition;

    private View videoContainer;
    private AudioManager audioManager;
    private GestureDetector gestureDetector;
    private Button playButton;

    private BroadcastReceiver networkReceiver;
    /**
     * A value of 0 is treated as "no network": the play button, onError and onResume all block or
     * warn for http URIs while it is 0. It is refreshed in onResume and by the connectivity
     * receiver.
     */
    private int networkType = 0;
    private Uri videoUri;
    private TextView percentText;
    /**
     * Starts huge so that any progress text shows close to 0% until downloadVideo learns the real
     * length on the background thread.
     */
    private long totalBytes = Integer.MAX_VALUE;
    private String cacheDir;
    private ImageView previewImage;
    private String videoUrl;

    public SystemBarTintManager tintManager;
    public SystemBarTintManager.SystemBarConfig config;

    @ColorRes
    int statusBarColor = SystemStatusSwitcher.CCCCColor;


    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true claims the down event; through onTouch this lets the container
            // receive the rest of the gesture so that scrolls are reported.
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // y is the total distance from the first down event, not the step since the last
            // callback, so each scroll event past 10px applies one more full step. For example, a
            // slow 60px drag on the left half lowers brightness once per move event, not once per
            // drag.
            float y = e2.getY() - e1.getY();
            float abs = Math.abs(y);
            if (abs > 10) {
                if (e1.getX() < ScreenUtils.getScreenWidth(VideoPlayActivity.this) / 2f) {//判断开始坐标

                    adjustBrightness(y);

                } else {
                    adjustVolume(y);

                }
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView so that the translucent status flag is in place before the
        // layout is inflated.
        setSystemBarTintManager();

        setTheme(R.style.ActionSheetStyleIOS7);

        setContentView(R.layout.activity_video_play);

        loadIntentExtras();

        initViews();

        startPlayback();

    }



    public void setSystemBarTintManager() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            SystemStatusSwitcher.setSystemStatusColor(this, tintManager, statusBarColor == SystemStatusSwitcher.TopBarColor ? false : true, statusBarColor);
            config = tintManager.getConfig();
        }
    }

    private void loadIntentExtras() {
        try {
            // Automatic brightness is switched to manual system-wide so that the brightness swipes
            // take effect. A device that has no such setting only logs the exception.
            int mode = Settings.System.getInt(getContentResolver(), Settings.System
                    .SCREEN_BRIGHTNESS_MODE);
            if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                Settings.System.putInt(getContentResolver(), Settings.System
                        .SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            }

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            cacheDir = extras.getString(VIDEO_CACHE_KEY);
            videoUrl = extras.getString(VIDEO_URL_KEY);
        }

        // videoUri is parsed here as well so that the receiver and the play button can test its
        // scheme before playVideoUrl runs.
        if (!TextUtils.isEmpty(videoUrl)) {
            videoUri = Uri.parse(videoUrl);
        }
    }

    private void initViews() {

        videoContainer = this.findViewById(R.id.video_view_rl);
        previewImage = (ImageView) findViewById(R.id.preview_iv);
        videoView = (VideoView) findViewById(R.id.video_view);
        percentText = (TextView) findViewById(R.id.percent_tv);
        seekPosition = -1;

        videoView.setOnErrorListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setMediaController(new MediaController(this));

        playButton = (Button) findViewById(R.id.play_btn);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a finished download, videoUri holds a file path, so this check no longer
                // blocks a tap even with no network.
                if (networkType == 0 && isHttpUri(videoUri)) {
                    DialogUtils.showAlert(VideoPlayActivity.this, "提示", getResources().getString(R.string
                            .network_error), null);
                } else {
                    previewImage.setVisibility(View.GONE);
                    v.setVisibility(View.GONE);
                    videoView.start();
                }
            }
        });

        //以下代码亮度相关代码
        audioManager = ((AudioManager) getSystemService(AUDIO_SERVICE));
        gestureDetector = new GestureDetector(this, gestureListener);
        videoContainer.setOnTouchListener(this);
        //亮度代码块结束
    }

    private void startPlayback() {
        registerNetworkReceiver();
        // The receiver is registered before playVideoUrl, which may finish() on an empty URL;
        // onDestroy still unregisters it.
        playVideoUrl(videoUrl);
    }

    private void playVideoUrl(String videoUrl) {

        if (TextUtils.isEmpty(videoUrl)) {
            Toast.makeText(this, "未找到有效视频地址", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        videoUri = Uri.parse(videoUrl);

        // The http branch shows the percent text, starts the download, and loads a preview from
        // the URL with ".png" appended. A local path is set on the VideoView at once, and its
        // thumbnail comes from ThumbnailCache.
        if (isHttpUri(videoUri)) {
            percentText.setVisibility(View.VISIBLE);
            new VideoDownloadTask().execute(videoUrl);
            ImagePipelineConfigFactory.disPlay(previewImage, this.videoUrl + ".png");
        } else {
            videoView.setVideoPath(videoUrl);
            previewImage.setTag(this.videoUrl);
            ThumbnailCache thumCache = new ThumbnailCache();
            thumCache.load(this.videoUrl, previewImage, new ThumbnailCache
                    .DisplayCallback() {
                @Override
                public void display(ImageView iv, Bitmap bitmap) {
                    iv.setImageBitmap(bitmap);
                }
            });
        }
    }

    private boolean isHttpUri(Uri uri) {

        if (uri != null) {
            String schema = uri.getScheme();
            return HTTPS.equals(schema) || HTTP.equals(schema);
        }

        return false;
    }

    private void adjustVolume(float y) {
        int currentVol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Each step is 10% of the maximum volume and is truncated toward zero. With a maximum of
        // 15 and a current value of 7, a swipe up gives (int) 8.5 = 8 and a swipe down gives (int)
        // 5.5 = 5. The result is not clamped before it is set.
        int direction = y > 0 ? -1 : 1;
        int changeVol = (int) (direction * 0.1 * audioManager.getStreamMaxVolume
                (AudioManager
                .STREAM_MUSIC) + currentVol);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, changeVol, 0);
    }

    private void adjustBrightness(float y) {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        int direction = y > 0 ? -1 : 1;
        // One step is 20/255, about 0.078, and the result is clamped to 0.1..1. The window default
        // is -1 (follow the system), so the first step gives about -0.92, which clamps to 0.1, in
        // either direction.
        attributes.screenBrightness = attributes.screenBrightness + direction * 20 / 255f;
        if (attributes.screenBrightness >= 1) {
            attributes.screenBrightness = 1;
        } else if (attributes.screenBrightness <= 0.1) {
            attributes.screenBrightness = 0.1f;
        }

        window.setAttributes(attributes);

        // The same level is written as the system brightness on the 0–255 scale, so 0.5 becomes
        // 127.
        android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings
                .System
                .SCREEN_BRIGHTNESS, (int) (attributes.screenBrightness * 255));
    }

    private void registerNetworkReceiver() {

        // The receiver is created once and reused.
        if (networkReceiver == null) {
            networkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    // networkType changes only while videoUri is still an http(s) URI, so after
                    // the switch to the local file, broadcasts no longer update it.
                    if (isHttpUri(videoUri) && action.equalsIgnoreCase(ConnectivityManager
                            .CONNECTIVITY_ACTION)) {
                        networkType = NetworkHelper.getNetworkType(context);
                    }
                }
            };
        }

        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    }

    private void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // The network check comes first, so an http source with no network always shows the alert,
        // whatever the error code.
        if (isHttpUri(videoUri) && networkType == 0) {
            DialogUtils.showAlert(this, "提示", getResources().getString(R.string.network_error), null);
        } else if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            // Only a dead media server is cured by a new player; a file the player can't decode
            // would fail again on each restart.
            restartPlayback();
        } else {
            Toast.makeText(this, "未找到有效视频地址", Toast.LENGTH_SHORT).show();
        }
        // Returning true marks the error as handled, so VideoView neither shows its own error
        // dialog nor calls onCompletion.
        return true;
    }

    /**
     * Reloads the current URI, starts it and seeks to seekPosition. The value is then cleared to 0
     * so that a later onResume does not seek again.
     */
    private void restartPlayback() {

        try {
            videoView.setVideoURI(videoUri);
            videoView.start();
            videoView.seekTo(seekPosition);
            playButton.setVisibility(View.VISIBLE);
            seekPosition = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The play button is shown again once the player reports that it is prepared.
        playButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        playButton.setVisibility(View.VISIBLE);
        DialogUtils.showMessage(this, "播放完毕");
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch on the container goes through the gesture detector, which turns vertical
        // drags into brightness and volume changes.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (videoView == null) {
            return;
        }

        // Landscape hides the status bar and stretches the container to the full screen; portrait
        // clears fullscreen and sets the container to screen width by 200dp.
        if (getResources().getConfiguration().orientation == Configuration
                .ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager
                    .LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().invalidate();
            float width = ScreenUtils.getScreenWidth(this);
            float height = ScreenUtils.getScreenHeight(this);

            videoContainer.getLayoutParams().height = (int) height;
            videoContainer.getLayoutParams().width = (int) width;
        } else {
            WindowManager.LayoutParams att = getWindow().getAttributes();
            att.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(att);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            float width = ScreenUtils.getScreenWidth(this);
            float height = ScreenUtils.dpToPx(this, 200);

            videoContainer.getLayoutParams().height = (int) height;
            videoContainer.getLayoutParams().width = (int) width;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        networkType = NetworkHelper.getNetworkType(this);
        // Only the http scheme is matched here, so an https URI with no network goes on to the
        // seek branch.
        if (HTTP.equalsIgnoreCase(videoUri.getScheme()) && networkType == 0) {
            DialogUtils.showAlert(this, "提示", getResources().getString(R.string.network_error), null);
        } else if (seekPosition > 0) {
            videoView.start();
            videoView.seekTo(seekPosition);
            seekPosition = 0;
        }
    }

    @Override
    protected void onPause() {
        // The position is read before pausing so that onResume can seek back to it.
        seekPosition = videoView.getCurrentPosition();
        videoView.pause();
        playButton.setVisibility(View.VISIBLE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoView.isPlaying() || videoView.canPause()) {
            videoView.stopPlayback();
        }
        playButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // -1 removes the window's brightness override so the screen follows the system setting
        // again.
        attributes.screenBrightness = -1;
        window.setAttributes(attributes);
        unregisterNetworkReceiver();
    }

    @Override
    public void onBackPressed() {
        // Back in landscape returns to portrait instead of leaving the screen.
        if (getResources().getConfiguration().orientation == Configuration
                .ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            finish();
        }
    }

    public void log(String message) {
        Log.d(TAG, message);
    }

    /**
     * downloadVideo runs off the main thread. onPostExecute and onProgressUpdate pass their values
     * on to onUrlResolved and updateProgress on the main thread.
     */
    private class VideoDownloadTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            return downloadVideo(params);
        }

        @Override
        protected void onPostExecute(String filePath) {
            onUrlResolved(filePath);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            updateProgress(values);
        }

        protected void onUrlResolved(String filePath) {
            super.onPostExecute(filePath);
            // A null or empty path means no usable file, and the network alert is shown unless the
            // activity is already finishing.
            if (!TextUtils.isEmpty(filePath)) {

                // filePath is a plain file path, so the parsed URI has no http scheme. From here on the
                // network checks no longer block playback.
                VideoPlayActivity.this.videoUri = Uri.parse(filePath);

                percentText.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                videoView.setVideoPath(VideoPlayActivity.this.videoUri.getPath());
            } else if (!isFinishing()) {
                DialogUtils.showAlert(VideoPlayActivity.this, "提示", getResources().getString(R.string.network_error), null);
            }
        }

        protected void updateProgress(Integer... values) {
            if (values != null && values.length >= 2) {
                // By operator precedence this is (values[0] + (values[1] << 16)) & ~0xffff, so
                // only whole 64 KiB units remain: 5 and 2 give 131077, masked to 131072.
                long current = values[0] + (values[1] << 16) & ~0xffff;
                if (totalBytes != 0) {
                    // Example: 131072 of 262144 bytes is shown as "50.0%". A totalBytes of 0
                    // leaves the text as it is.
                    String text = String.format(Locale.getDefault(), "%.1f%%", current * 100.0f / totalBytes);
                    percentText.setText(text);
                }
            }
        }

        protected String downloadVideo(String... params) {
            InputStream is = null;
            FileOutputStream fos = null;
            String targetPath = null;
            try {
                URL url = new URL(params[0]);
                // The file name is the part after the last '/', query string included, so URLs
                // that end in the same segment share one cache file.
                String[] spilits = params[0].split("/");
                String name = spilits[spilits.length - 1];
                HttpURLConnection uc = (HttpURLConnection) url.openConnection();
                targetPath = cacheDir + File.separator + name;
                File file = new File(targetPath);
                // mkdirs returns false when the folders already exist; both results are only
                // logged.
                if (!file.exists()) {
                    boolean dirMade = file.getParentFile().mkdirs();
                    Log.i(TAG, "mkdirs: " + file.getParentFile().getAbsolutePath() + dirMade);
                    boolean created = file.createNewFile();
                    Log.i(TAG, "mkFile:" + file.getAbsolutePath() + created);
                }
                // The stored length becomes the resume offset, and the stream is opened in append
                // mode so new bytes follow the cached ones.
                long start = file.length();
                fos = new FileOutputStream(file, true);
                uc.setRequestProperty("User-Agent", "NetFox");
                // Resume from the bytes already stored in the cache file.
                uc.setRequestProperty("RANGE", "bytes=" + start + "-");
                is = uc.getInputStream();
                // Without a length (-1, as with chunked transfer) the total stays unknown, but the
                // bytes are still read to the end of the stream.
                if (uc.getContentLength() != -1) {
                    // getContentLength counts only the requested range, so 1,000,000 cached bytes
                    // plus a 500,000-byte response gives a totalBytes of 1,500,000.
                    totalBytes = start + uc.getContentLength();
                }
                // Reads go in 4 KiB chunks until read returns -1 at the end of the stream.
                byte[] buffer = new byte[4 * 1024];
                int len = 0;
                while ((len = is.read(buffer)) != -1) {
                    try {
                        fos.write(buffer, 0, len);
                        start += len;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A stream that breaks off (the network drops) leaves only part of the file, so no
                // path is returned; the next open resumes from the bytes kept.
                if (is != null) {
                    // If an exception comes before getInputStream succeeds, is is still null, so
                    // targetPath is returned and whatever the cache file already holds is played.
                    targetPath = null;
                }
            } finally {
                // Both streams are closed whether the download succeeded or not, each in its own
                // try so that one failure does not skip the other.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return targetPath;
        }
    }

    /**
     * Packs the URL and cache directory into the extras that loadIntentExtras reads. The cache
     * directory is used only for http(s) downloads.
     */
    public static void startActivity(final Context context, String videoUrl, String cacheDir) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        Bundle extras = new Bundle();
        extras.putString(VIDEO_URL_KEY, videoUrl);
        extras.putString(VIDEO_CACHE_KEY, cacheDir);
        intent.putExtras(extras);
        context.startActivity(intent);
    }
}
