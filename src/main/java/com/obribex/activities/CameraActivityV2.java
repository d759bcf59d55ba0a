/*
 * Runs a full-screen portrait camera screen that either records a video (the on-screen timer ends
 * it at 60 seconds) or takes one picture, and hands the saved file's name back to the caller as an
 * activity result. A caller launches it through one of the static startActivityForResult helpers,
 * which pass the picture and video cache directories as extras. onResume opens the camera on a
 * background executor, and the rest of the setup runs on the UI thread. The status field drives
 * the flow. The submit button moves VIDEO to VIDEO_RECORDING to VIDEO_SEND, or CAPTURE to
 * CAPTURING to CAPTURE_SEND, and a click in a send state renames the file and finishes. The
 * camera, the MediaRecorder and the status are shared by every handler, and the camera must be
 * unlocked for the recorder and locked again when the recorder is released.
 */
package com.obribex.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obribex.camera.Config;
import com.obribex.camera.Player;
import com.obribex.camera.R;
import com.obribex.camera.Status;
import com.obribex.commons.task.TaskManager;
import com.obribex.custom.CameraPreview;
import com.obribex.utils.BitmapMatrixUtil;
import com.obribex.utils.MediaFileRenamer;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own listener for clicks, preview touches, the flash checkbox and the Player's
 * playback callbacks, so every UI event goes through the methods below.
 */
public class CameraActivityV2 extends Activity implements View.OnClickListener, View.OnTouchListener,
    CompoundButton.OnCheckedChangeListener, Player.PlayerCallback {

    /**
     * Both static starters use this as the request code.
     */
    public static final int VIDEO_REQUEST_CODE = 1009;
    /**
     * Result extra holding the name returned by MediaFileRenamer for a sent video; it is put only
     * when that name is non-empty.
     */
    public static final String VIDEO_FILE_KEY = "VIDEO_FILE_KEY";
    public static final String PICTURE_FILE_KEY = "PICTURE_FILE_KEY";

    private static final String LOG_TAG = "CameraActivityV2";
    /**
     * Side length of the tap-to-focus square in the camera's -1000..1000 area coordinates, so 500
     * covers a quarter of the sensor width.
     */
    private static final int FOCUS_AREA_SIZE = 500;

    /**
     * Extra keys for the directories where temporary picture and video files are created;
     * loadCacheDirs finishes the activity when either one is missing or empty.
     */
    private static final String PIC_CACHE_DIR_KEY = "PIC_CACHE_DIR";
    private static final String VIDEO_CACHE_DIR_KEY = "VIDEO_CACHE_DIR";

    private RelativeLayout topLayout;
    private RelativeLayout bottomLayout;
    private Button playButton;
    private Button pauseButton;

    private Handler handler;

    private LinearLayout previewContainer;

    private ImageView recordingTipsView;
    private ImageView switchView;
    private CheckBox flashCheckBox;
    private Button submitButton;
    private ImageView previewImage;
    private TextView videoTab;
    private TextView pictureTab;
    private TextView videoHolder;
    private TextView pictureHolder;

    private Camera camera;
    private MediaRecorder mediaRecorder;

    /**
     * Starts in VIDEO, which matches the video tab that bindViews selects.
     */
    private Status status = Status.VIDEO;

    private Context context;

    private Chronometer recordTimer;
    private CameraPreview preview;
    /**
     * Created anew by prepareRecorder for each recording; videoPath is its absolute path, and the
     * player and play button read it.
     */
    private File videoFile;
    private String videoPath;
    /**
     * Assigned on the AsyncTask's background thread, and set to null when writing the picture
     * fails.
     */
    private File pictureFile;

    /**
     * Whole seconds since recording began, recomputed on every chronometer tick.
     */
    private long recordSeconds;

    /**
     * Static, so the chosen camera side and the flash preference outlive this instance and apply
     * the next time the activity opens in the same process.
     */
    private static boolean frontCamera = false;
    private static boolean flashOn = false;
    private Player player;
    private String picCacheDir;
    private String videoCacheDir;
    /**
     * Read from the preview after the camera attaches and passed to the Player when it is created.
     */
    private Camera.Size previewSize;
    /**
     * Tells the UI-thread half of openCamera whether the activity was paused while the camera was
     * being opened in the background.
     */
    private boolean resumed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera2);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);

        context = this;

        // Runs before onResume, so the views and the preview exist by the time the camera opens
        // asynchronously.
        initData();
    }

    private void initData() {
        loadCacheDirs();
        bindViews();
        initOthers();
    }

    /**
     * Both directories are required, because pictures and videos are written as temp files inside
     * them; with no extras or an empty value the activity shows a toast and finishes.
     */
    private void loadCacheDirs() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            picCacheDir = bundle.getString(PIC_CACHE_DIR_KEY);
            videoCacheDir = bundle.getString(VIDEO_CACHE_DIR_KEY);
        }
        if (TextUtils.isEmpty(picCacheDir) || TextUtils.isEmpty(videoCacheDir)) {
            Toast.makeText(CameraActivityV2.this, "图片或视频文件缓存目录为空", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Opening the camera can block, so it runs on the shared executor rather than the main
        // thread.
        openCameraAsync();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops any stopRecording still posted by stopRecordingDelayed, so it cannot run after
            // the activity is gone.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Passes false, so a camera that is already open is kept, and only the preview and parameters
     * are refreshed.
     */
    private void openCameraAsync() {
        TaskManager.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                openCamera(false);
            }
        });
    }

    /**
     * The first half runs on the calling worker thread: it checks for a camera feature, picks an
     * id and opens the device. The second half is posted to the UI thread to attach the preview,
     * restore the flash box and apply the capture parameters.
     */
    private void openCamera(boolean forcedCameraOpen) {
        if (!hasCamera(context)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "未找到摄像头", Toast.LENGTH_LONG).show();
                    finish();
                }
            });
            return;
        }

        if (forcedCameraOpen || camera == null) {
            // The back camera is tried unless the front one was chosen last. Both find methods
            // also set frontCamera, so it always matches the id that is opened. On a device with
            // only a front camera, findBackCameraId gives -1 and findFrontCameraId gives 0 and
            // sets frontCamera to true.
            int cameraId = -1;
            if (!frontCamera) {
                cameraId = findBackCameraId();
            }
            if (cameraId < 0) {
                cameraId = findFrontCameraId();
            }
            camera = Camera.open(cameraId);
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If onPause ran while the camera was opening, the device is released at once
                // instead of being held in the background.
                if (!resumed) {
                    releaseCamera();
                    return;
                }
                if (camera == null) {
                    return;
                }
                preview.refreshCamera(camera);
                if (preview != null) {
                    previewSize = preview.getPreviewSize();
                }

                // Only the back camera gets its flash state restored; uncheckFlash clears the box
                // for the front camera but keeps flashOn for later.
                if (!frontCamera) {
                    flashCheckBox.setChecked(flashOn);
                } else {
                    uncheckFlash();
                }

                // These values apply to still pictures: JPEG at quality 75, with a rotation of 90
                // written for the portrait-locked screen. A device that rejects a value, such as
                // an unsupported scene mode, throws from setParameters; the exception is only
                // logged, and the preview keeps running.
                Camera.Parameters parameters = camera.getParameters();
                parameters.setJpegQuality(75);
                parameters.setSceneMode(Camera.Parameters.SCENE_MODE_PORTRAIT);
                parameters.setPictureFormat(ImageFormat.JPEG);
                parameters.setRotation(90);
                try {
                    camera.setParameters(parameters);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Changes only the submit button, the playback buttons and the analytics event, never the
     * status field; setStatus does both.
     */
    private void updateUiForStatus(Status status) {
        switch (status) {
            case VIDEO:
                submitButton.setTextColor(getResources().getColor(R.color.white_color));
                // The idle video label shows the same 60-second limit that startTimer enforces.
                submitButton.setText(String.format(Locale.getDefault(), "%ds", 60));
                submitButton.setBackgroundResource(R.drawable.selector_video_drawable);
                MobclickAgent.onEvent(this, "video");
                break;
            case CAPTURE:
                submitButton.setText("");
                submitButton.setSelected(false);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                submitButton.setBackgroundResource(R.drawable.selector_capture_drawable);
                MobclickAgent.onEvent(this, "capture");
                break;
            // Both send states share one look; handleSubmitClick tells them apart when it builds
            // the result.
            case VIDEO_SEND:
            case CAPTURE_SEND:
                submitButton.setText("发送");
                submitButton.setTextColor(getResources().getColor(R.color.green_color));
                submitButton.setSelected(false);
                submitButton.setBackgroundResource(R.drawable.selector_btn_send_drawable);
                MobclickAgent.onEvent(this, "send");
                break;
            case VIDEO_RECORDING:
                submitButton.setText("");
                submitButton.setSelected(true);
                MobclickAgent.onEvent(this, "video_recording");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        // A running recording is stopped before the camera is released. onResume opens it
        // again.
        super.onPause();
        resumed = false;
        if (status == Status.VIDEO_RECORDING) {
            stopRecording();
        }
        releaseCamera();
        // uncheckFlash keeps flashOn, so openCamera can restore the box after the next onResume.
        uncheckFlash();
        MobclickAgent.onPause(this);
    }

    /**
     * Stops the recording one second later, and only when recording is under way. The handler is
     * created lazily and cleared in onDestroy. The status stays VIDEO_RECORDING until the posted
     * runnable runs.
     */
    private void stopRecordingDelayed() {
        if (status == Status.VIDEO_RECORDING) {
            if (handler == null) {
                handler = new Handler();
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopRecording();
                }
            }, 1000);
        }
    }

    /**
     * MediaRecorder.stop throws when too little data was recorded; that is only logged, and the
     * recorder is still released and the camera relocked. The preview is stopped so the last frame
     * stays on screen in the VIDEO_SEND state.
     */
    private void stopRecording() {
        stopTimer();
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            releaseRecorder();
        }
        setStatus(Status.VIDEO_SEND);
        if (camera != null) {
            camera.stopPreview();
        }
    }

    private void bindViews() {

        submitButton = (Button) findViewById(R.id.submit_btn);
        previewImage = (ImageView) findViewById(R.id.preview_iv);
        flashCheckBox = (CheckBox) findViewById(R.id.flash_iv);
        switchView = (ImageView) findViewById(R.id.switch_iv);
        recordTimer = (Chronometer) findViewById(R.id.chronometer);
        previewContainer = (LinearLayout) findViewById(R.id.camera_preview);
        recordingTipsView = (ImageView) findViewById(R.id.recording_tips_iv);

        videoHolder = (TextView) findViewById(R.id.video_holder_tv);
        videoTab = (TextView) findViewById(R.id.video_tv);
        videoTab.setOnClickListener(this);
        // The video tab starts selected, to match the initial VIDEO status.
        videoTab.setSelected(true);

        pictureHolder = (TextView) findViewById(R.id.picture_holder_tv);
        pictureTab = (TextView) findViewById(R.id.picture_tv);
        pictureTab.setOnClickListener(this);

        playButton = (Button) findViewById(R.id.play_btn);
        playButton.setOnClickListener(this);

        pauseButton = (Button) findViewById(R.id.pause_btn);
        pauseButton.setOnClickListener(this);

        View repeatView = findViewById(R.id.repeat_tv);
        repeatView.setOnClickListener(this);

        View colseView = findViewById(R.id.close_iv);
        colseView.setOnClickListener(this);

        topLayout = (RelativeLayout) findViewById(R.id.top_rl);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom_rl);
    }

    public void initOthers() {
        // The camera field is still null here; the preview receives a camera later through
        // refreshCamera once openCamera finishes.
        preview = new CameraPreview(context, camera);
        previewContainer.addView(preview);

        submitButton.setOnClickListener(this);
        switchView.setOnClickListener(this);
        flashCheckBox.setOnCheckedChangeListener(this);
        // Touches on the preview area drive tap-to-focus through onTouch.
        previewContainer.setOnTouchListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each tab switches mode, and then handleRepeat hides any shown still image and reopens
        // the camera.
        if (id == R.id.video_tv) {
            selectVideoMode();
            handleRepeat();

        } else if (id == R.id.picture_tv) {
            selectCaptureMode();
            handleRepeat();

        } else if (id == R.id.repeat_tv) {
            handleRepeat();

        } else if (id == R.id.submit_btn) {
            handleSubmitClick();

        } else if (id == R.id.play_btn) { // play back recorded video
            // The player exists only after submit was pressed during a recording. The camera is
            // released before playback starts on the same preview view.
            if (videoPath != null) {
                releaseCamera();
                if (player != null) {
                    player.play(null);
                }
                previewImage.setVisibility(View.GONE);
            }

        } else if (id == R.id.close_iv) {
            if (status == Status.VIDEO_SEND || status == Status.CAPTURE_SEND) {
                Toast.makeText(this, "取消操作", Toast.LENGTH_SHORT).show();
            }
            finish();

        } else if (id == R.id.switch_iv) {
            // Switching is refused while recording and on single-camera devices. The current
            // camera is released first, because switchCamera opens the other one.
            if (status != Status.VIDEO_RECORDING && Camera.getNumberOfCameras() > 1) {
                uncheckFlash();
                releaseCamera();
                switchCamera();
            }

        } else if (id == R.id.pause_btn) {
            if (player != null) {
                player.pause2();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN starts a focus; returning true consumes the whole gesture. Any camera
        // error during focusing is only logged.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            try {
                focusOnTouch(event);
            } catch (Exception e) {
                Log.i(LOG_TAG, "聚焦失败.");
            }
        }
        return true;
    }

    /** Turns the flash box off without losing the flash setting, which the listener would overwrite. */
    private void uncheckFlash() {
        boolean keepFlash = flashOn;
        // Unchecking still fires onCheckedChanged, which turns the torch off through setFlashMode
        // unless recording is under way.
        flashCheckBox.setChecked(false);
        flashOn = keepFlash;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // While recording, the camera is unlocked and owned by the recorder, so a flash change is
        // ignored and flashOn is left unchanged.
        if (status != Status.VIDEO_RECORDING) {
            flashOn = isChecked;
            // Torch mode keeps the light on continuously, which the live preview and video need.
            setFlashMode(isChecked ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        }
    }

    /**
     * Player callbacks: ready shows the video thumbnail, if any, with the play button. playing
     * hides every control, and pause and stop bring them back.
     */
    @Override
    public void ready(Bitmap bitmap) {
        if (bitmap != null) {
            previewImage.setImageBitmap(bitmap);
        }

        pauseButton.setVisibility(View.GONE);
        playButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void playing() {
        playButton.setVisibility(View.GONE);
        previewImage.setVisibility(View.GONE);
        pauseButton.setVisibility(View.VISIBLE);
        topLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public void pause() {
        topLayout.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.GONE);
        playButton.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void stop() {
        topLayout.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.GONE);
        playButton.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * If the recorder cannot be prepared, the whole activity finishes. The status is set directly
     * here, and handleSubmitClick refreshes the button afterwards. If start throws, the status
     * reverts to VIDEO and the timer never starts.
     */
    private void startRecording() {
        if (!prepareRecorder()) {
            Toast.makeText(this, "录制视频异常", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        submitButton.setSelected(true);
        status = Status.VIDEO_RECORDING;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mediaRecorder.start();
                    startTimer();
                } catch (Exception e) {
                    status = Status.VIDEO;
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Any leftover recorder is released first, which relocks the camera, and the preview is
     * restarted because takePicture needs a running preview. The callback passes the JPEG bytes to
     * SaveCaptureTask and stops the preview, so the view stays frozen until a repeat reopens the
     * camera.
     */
    private void takePicture() {
        if (mediaRecorder != null) {
            try {
                releaseRecorder();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (camera != null) {
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    new SaveCaptureTask().execute(data); // save jpeg data
                    camera.stopPreview();
                }
            });
        }
    }

    /**
     * Does nothing when already in video mode or while recording; otherwise it swaps the tab
     * selection and placeholder views and resets the submit button.
     */
    private void selectVideoMode() {
        if (status == Status.VIDEO_RECORDING || status == Status.VIDEO) {
            return;
        }

        videoTab.setSelected(true);
        pictureTab.setSelected(false);
        status = Status.VIDEO;
        updateUiForStatus(status);

        pictureHolder.setVisibility(View.GONE);
        videoHolder.setVisibility(View.INVISIBLE);
        pictureHolder.setAnimation(new ScaleAnimation(1, 0, 1, 0));
    }

    /**
     * Refused with a toast while recording, and a no-op when capture mode is already active.
     */
    private void selectCaptureMode() {
        if (status == Status.VIDEO_RECORDING) {
            Toast.makeText(this, "正在录制视频.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (status == Status.CAPTURE) {
            return;
        }

        videoTab.setSelected(false);
        pictureTab.setSelected(true);

        videoHolder.setVisibility(View.GONE);
        pictureHolder.setVisibility(View.INVISIBLE);
        videoHolder.setAnimation(new ScaleAnimation(1, 0, 1, 0));

        status = Status.CAPTURE;
        updateUiForStatus(status);
    }

    /**
     * From a send state, this goes back to the matching shooting state and deletes the unsent temp
     * file; the delete result is only logged. In every state except recording it hides the still
     * image and reopens the camera.
     */
    private void handleRepeat() {
        if (status == Status.CAPTURE_SEND) {
            setStatus(Status.CAPTURE);
            if (pictureFile != null && pictureFile.exists()) {
                Log.i(LOG_TAG, "handleRepeatViewClickEvent: " + pictureFile.delete());
            }
        } else if (status == Status.VIDEO_SEND) {
            setStatus(Status.VIDEO);
            playButton.setVisibility(View.GONE);
            if (videoFile != null && videoFile.exists()) {
                Log.i(LOG_TAG, "handleRepeatViewClickEvent: " + videoFile.delete());
            }
        }
        previewImage.setVisibility(View.GONE);
        if (status != Status.VIDEO_RECORDING) {
            openCameraAsync();
        }
    }

    /**
     * State machine for the main button. In VIDEO, the first click starts recording. The second
     * click, in VIDEO_RECORDING, schedules the stop one second later and loads a thumbnail from
     * videoPath. Once the status is VIDEO_SEND, the third click sends.
     */
    private void handleSubmitClick() {
        if (status == Status.VIDEO || status == Status.VIDEO_RECORDING) {
            if (status == Status.VIDEO_RECORDING) {
                stopRecordingDelayed();
                if (player == null) {
                    // Created once with the preview and its size, and reused for later recordings
                    // in this instance.
                    player = new Player(preview, this, previewSize);
                }
                player.loadThumbnail(videoPath);
            } else {
                preview.refreshCamera(camera);
                startRecording();
                updateUiForStatus(status);
            }
            return;
        }

        if (status == Status.CAPTURE) {
            // CAPTURING has no branch here and no case in updateUiForStatus, so further clicks do
            // nothing until SaveCaptureTask reaches CAPTURE_SEND.
            setStatus(Status.CAPTURING);
            takePicture();
        } else if (status == Status.CAPTURE_SEND || status == Status.VIDEO_SEND) {

            Intent intent = new Intent();
            Bundle bundle = new Bundle();

            if (status == Status.CAPTURE_SEND) {
                if (pictureFile != null) {

                    String filePath = pictureFile.getAbsolutePath();
                    // correctOrientation returns a path, and the renamer works on the file at that
                    // returned path.
                    filePath = BitmapMatrixUtil.correctOrientation(filePath);
                    File file = new File(filePath);
                    // Only the name returned by the renamer goes into the result. When it is empty
                    // the extra is left out, but RESULT_OK is still returned.
                    String name = MediaFileRenamer.nameImageFile(picCacheDir, file);
                    if (!TextUtils.isEmpty(name)) {
                        bundle.putString(PICTURE_FILE_KEY, name);
                    }
                }
            } else {
                if (videoFile != null) {
                    String name = MediaFileRenamer.nameVideoFile(videoCacheDir, videoFile);
                    if (!TextUtils.isEmpty(name)) {
                        bundle.putString(VIDEO_FILE_KEY, name);
                    }
                }
            }
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Scans the ids in order and takes the first front-facing one, recording that choice in
     * frontCamera; returns -1 when there is none.
     */
    private int findFrontCameraId() {
        int cameraId = -1;
        // Search for the front facing camera
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                frontCamera = true;
                break;
            }
        }

        return cameraId;
    }

    /**
     * The same scan for the first back-facing camera, which also sets frontCamera to false when
     * one is found.
     */
    private int findBackCameraId() {
        int cameraId = -1;
        // Search for the back facing camera
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                frontCamera = false;
                break;
            }
        }

        return cameraId;
    }

    /**
     * Expects the caller to have released the current camera. It opens the other side, enables the
     * flash box only for the back camera and reattaches the preview.
     */
    public void switchCamera() {
        if (frontCamera) {
            int backCameraId = findBackCameraId();
            if (backCameraId >= 0) {
                camera = Camera.open(backCameraId);
                flashCheckBox.setEnabled(true);
                flashCheckBox.setChecked(flashOn);
                preview.refreshCamera(camera);
            }
        } else {
            int cameraId = findFrontCameraId();
            if (cameraId >= 0) {
                camera = Camera.open(cameraId);
                flashCheckBox.setEnabled(false);
                uncheckFlash();
                preview.refreshCamera(camera);
            }
        }
    }

    private boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * camera.lock takes the camera back after prepareRecorder unlocked it for the recorder, so a
     * camera must still be open whenever a recorder exists.
     */
    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
            camera.lock();
        }
    }

    /**
     * The camera has to be unlocked before the recorder can use it. MediaRecorder needs its calls
     * in this order: sources, output format, encoders, output file and limits, then prepare. Any
     * failure releases the recorder and returns false, and that release also relocks the camera.
     */
    private boolean prepareRecorder() {
        mediaRecorder = new MediaRecorder();

        camera.unlock();
        mediaRecorder.setCamera(camera);

        // Writes the playback rotation into the MP4: 90 for the back camera and 270 for the front
        // in portrait, and 0 or 180 in landscape.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (frontCamera) {
                mediaRecorder.setOrientationHint(270);
            } else {
                mediaRecorder.setOrientationHint(90);
            }
        } else {
            if (frontCamera) {
                mediaRecorder.setOrientationHint(180);
            } else {
                mediaRecorder.setOrientationHint(0);
            }
        }
        // Set sources
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

        try {
            // A new temp file is made in the video cache directory for each recording; creating it
            // fails if that directory cannot be used.
            videoFile = File.createTempFile("temp_video", ".mp4", new File(videoCacheDir));
        } catch (Exception e) {
            e.printStackTrace();
            releaseRecorder();
            return false;
        }
        videoPath = videoFile.getAbsolutePath();
        mediaRecorder.setOutputFile(videoPath);
        // Duration and size caps come from Config, separate from the 60-second timer in
        // startTimer.
        mediaRecorder.setMaxDuration(Config.MAX_DURATION_RECORD);
        mediaRecorder.setMaxFileSize(Config.MAX_FILE_SIZE_RECORD);

        try {
            mediaRecorder.prepare();
        } catch (Exception e) {
            releaseRecorder();
            return false;
        }
        return true;
    }

    /**
     * Also detaches the preview, so it does not keep using a released camera.
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
            preview.setCamera(null);
        }
    }

    /**
     * Acts only when the device reports a flash, a camera is open and it faces back. The preview
     * stores the mode and applies it through refreshCamera, and any failure shows a toast about
     * permissions.
     */
    public void setFlashMode(String mode) {
        try {
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH) && camera != null
                && !frontCamera) {
                preview.setFlashMode(mode);
                preview.refreshCamera(camera);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getBaseContext(), "打开闪光灯异常,请检查权限.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Elapsed time comes from elapsedRealtime at start, not from the chronometer base; 75 seconds
     * shows as "01:15". At 60 seconds the tick clicks submit, which re-enters handleSubmitClick in
     * VIDEO_RECORDING and schedules the stop.
     */
    private void startTimer() {
        recordTimer.setVisibility(View.VISIBLE);
        recordingTipsView.setVisibility(View.VISIBLE);
        final long startTime = SystemClock.elapsedRealtime();
        recordTimer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {

            @Override
            public void onChronometerTick(Chronometer chronometer) {
                recordSeconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
                recordTimer.setText(String.format(Locale.getDefault(), "%02d:%02d", recordSeconds / 60, recordSeconds % 60));
                if (recordSeconds >= 60) {
                    submitButton.performClick();
                }
            }
        });
        recordTimer.start();
    }

    /**
     * Also hides the recording indicator; stopRecording calls this before it stops the recorder.
     */
    private void stopTimer() {
        recordTimer.stop();
        recordTimer.setVisibility(View.INVISIBLE);
        recordingTipsView.setVisibility(View.INVISIBLE);
    }

    /**
     * Any key pressed during a recording stops and releases the recorder and returns to VIDEO
     * without reaching VIDEO_SEND. The key then gets default handling, so Back still closes the
     * screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (status == Status.VIDEO_RECORDING) {
            try {
                mediaRecorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (recordTimer != null) {
                recordTimer.stop();
            }
            releaseRecorder();
            status = Status.VIDEO;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Applies only when the camera supports focus areas. It sets one area of weight 800 around the
     * touch and starts an autofocus whose result is ignored.
     */
    private void focusOnTouch(MotionEvent event) {
        if (camera != null) {

            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getMaxNumFocusAreas() > 0) {
                Rect focusRect = calcFocusRect(event.getX(), event.getY());

                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                List<Camera.Area> meteringAreas = new ArrayList<Camera.Area>();
                meteringAreas.add(new Camera.Area(focusRect, 800));
                parameters.setFocusAreas(meteringAreas);

                camera.setParameters(parameters);
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                    }
                });
            }
        }
    }

    /**
     * Maps a view coordinate to the camera's -1000..1000 range. On a 1080-pixel-wide preview, a
     * touch at x 540 maps to 0, which clamps to a left of -250, so the square spans -250..250.
     */
    private Rect calcFocusRect(float touchX, float touchY) {

        int left = clampFocusCoord((int) ((touchX / preview.getWidth()) * 2000 - 1000),
            FOCUS_AREA_SIZE);
        int top = clampFocusCoord((int) ((touchY / preview.getHeight()) * 2000 - 1000),
            FOCUS_AREA_SIZE);

        return new Rect(left, top, left + FOCUS_AREA_SIZE, top + FOCUS_AREA_SIZE);
    }

    // Keeps the focus area inside the camera's -1000..1000 coordinate range.
    private int clampFocusCoord(int coord, int focusAreaSize) {
        // With coord 900, 900 + 250 exceeds 1000, so it returns 500 and the square spans
        // 500..1000. With -900 it returns -750, giving -750..-250.
        if (Math.abs(coord) + focusAreaSize / 2 > 1000) {
            if (coord > 0) {
                return 1000 - focusAreaSize;
            } else {
                return focusAreaSize / 2 - 1000;
            }
        } else {
            return coord - focusAreaSize / 2;
        }
    }

    /**
     * Use this rather than assigning status directly when the button must follow the new state.
     */
    private void setStatus(Status status) {
        this.status = status;
        updateUiForStatus(status);
    }

    /**
     * Each directory is put into the extras only when non-empty, and no bundle is attached when
     * both are empty; loadCacheDirs then finishes the launched activity.
     */
    public static void startActivityForResult(Activity activity, String videoCacheDir, String picCacheDir) {
        boolean isPicCacheDirEmpty = TextUtils.isEmpty(picCacheDir);
        boolean isVideoCacheDirEmpty = TextUtils.isEmpty(videoCacheDir);
        Intent intent = new Intent(activity, CameraActivityV2.class);
        if (!isPicCacheDirEmpty || !isVideoCacheDirEmpty) {
            Bundle bundle = new Bundle();
            if (!isPicCacheDirEmpty) {
                bundle.putString(PIC_CACHE_DIR_KEY, picCacheDir);
            }
            if (!isVideoCacheDirEmpty) {
                bundle.putString(VIDEO_CACHE_DIR_KEY, videoCacheDir);
            }
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, VIDEO_REQUEST_CODE);
    }

    /**
     * Same extras, but the result goes to the fragment; the activity is used only to build the
     * intent.
     */
    public static void startActivityForResult(Activity activity, Fragment fragment, String videoCacheDir, String picCacheDir) {
        boolean isPicCacheDirEmpty = TextUtils.isEmpty(picCacheDir);
        boolean isVideoCacheDirEmpty = TextUtils.isEmpty(videoCacheDir);
        Intent intent = new Intent(activity, CameraActivityV2.class);
        if (!isPicCacheDirEmpty || !isVideoCacheDirEmpty) {
            Bundle bundle = new Bundle();
            if (!isPicCacheDirEmpty) {
                bundle.putString(PIC_CACHE_DIR_KEY, picCacheDir);
            }
            if (!isVideoCacheDirEmpty) {
                bundle.putString(VIDEO_CACHE_DIR_KEY, videoCacheDir);
            }
            intent.putExtras(bundle);
        }
        fragment.startActivityForResult(intent, VIDEO_REQUEST_CODE);
    }

    /**
     * Recompresses and saves the picture off the main thread, then shows the original bytes on the
     * UI thread and moves to CAPTURE_SEND.
     */
    private class SaveCaptureTask extends AsyncTask<byte[], String, byte[]> {

        @Override
        protected byte[] doInBackground(byte[]... data) {
            return saveJpeg(data);
        }

        @Override
        protected void onPostExecute(byte[] bytes) {
            showPicture(bytes);
        }

        protected byte[] saveJpeg(byte[]... data) {
            // The captured JPEG is decoded and re-encoded at quality 50 before it is written. If
            // writing fails, pictureFile becomes null and the send step omits the picture extra.
            Bitmap bmp = BitmapFactory.decodeByteArray(data[0], 0, data[0].length);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 50, bos);
            try {
                pictureFile = File.createTempFile("temp", ".jpg", new File(picCacheDir));
                FileOutputStream fos = new FileOutputStream(pictureFile);
                try {
                    fos.write(bos.toByteArray());
                } finally {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                pictureFile = null;
            }
            // Returns the camera's original bytes, not the recompressed ones, for display.
            return data[0];
        }

        protected void showPicture(byte[] bytes) {
            super.onPostExecute(bytes);

            if (bytes != null && bytes.length > 0) {
                Bitmap source = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (source != null) {
                    previewImage.setImageBitmap(source);
                    previewImage.setPivotX(previewImage.getWidth() / 2);
                    previewImage.setPivotY(previewImage.getHeight() / 2);
                    // The display is rotated 90 degrees around the view's centre; the saved file
                    // is oriented separately by correctOrientation when it is sent.
                    previewImage.setRotation(90);
                }
                // The status moves to CAPTURE_SEND only when bytes arrived; otherwise it stays
                // CAPTURING.
                setStatus(com.obribex.camera.Status.CAPTURE_SEND);
            }
        }
    }
}
