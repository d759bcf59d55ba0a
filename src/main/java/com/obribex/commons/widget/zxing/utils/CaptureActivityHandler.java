/*
 * Runs a decode loop across two threads. The constructor starts a decoding HandlerThread and the
 * preview, then asks the camera for one frame addressed to the decode handler. decode runs on that
 * thread and posts DECODE_SUCCEEDED or DECODE_FAILED back to this handler on the main looper. A
 * failure asks for the next frame, while a success stops the loop by clearing running.
 * restartPreviewAndDecode resumes the loop and quitSynchronously ends it along with the thread.
 */
package com.obribex.commons.widget.zxing.utils;

import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.obribex.commons.widget.zxing.activity.ZxingCaptureActivity;
import com.obribex.commons.widget.zxing.camera.CameraManager;

/**
 * Runs the scanning of a ZxingCaptureActivity: starts the preview, decodes preview frames (within
 * the activity's crop rectangle, if any) on a background thread, and gives the first code found to
 * the activity's handleDecode on the main thread. Frames without a code ask for the next frame.
 */
public class CaptureActivityHandler extends Handler {

    /**
     * DECODE is only ever sent to decodeHandler; the other two codes are only sent to this
     * handler.
     */
    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    private final ZxingCaptureActivity activity;
    private final CameraManager cameraManager;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * While false, handleMessage drops every result, so frames still in flight after a success or
     * a quit do nothing.
     */
    private boolean running;

    public CaptureActivityHandler(ZxingCaptureActivity activity, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == DECODE) {
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                }
            }
        };
        running = true;
        // The preview has to start first, because requestPreviewFrame does nothing unless the
        // camera is previewing.
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    private void decode(byte[] data, int width, int height) {
        Rect crop = activity.getCropRect();
        Result result = null;
        try {
            PlanarYUVLuminanceSource source;
            // A crop that reaches past the frame falls back to the whole frame. For a 1280x720
            // frame, a crop with right 1300 decodes all 1280x720 pixels.
            if (crop == null || crop.right > width || crop.bottom > height) {
                source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            } else {
                source = new PlanarYUVLuminanceSource(data, width, height, crop.left, crop.top,
                        crop.width(), crop.height(), false);
            }
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            result = null;
        } finally {
            // Clears the reader's state after every frame, whether a code was found or not.
            reader.reset();
        }
        if (result != null) {
            obtainMessage(DECODE_SUCCEEDED, result).sendToTarget();
        } else {
            obtainMessage(DECODE_FAILED).sendToTarget();
        }
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        switch (message.what) {
            case DECODE_SUCCEEDED:
                // Cleared before the hand-over, so no later frame is requested or handled until
                // restartPreviewAndDecode runs.
                running = false;
                activity.handleDecode((Result) message.obj, null);
                break;
            case DECODE_FAILED:
                cameraManager.requestPreviewFrame(decodeHandler, DECODE);
                break;
            default:
                break;
        }
    }

    /** Scans again (after a code was handled). */
    public void restartPreviewAndDecode() {
        running = true;
        cameraManager.requestPreviewFrame(decodeHandler, DECODE);
    }

    /** Stops scanning and the preview, and ends the decoding thread. */
    public void quitSynchronously() {
        running = false;
        cameraManager.stopPreview();
        decodeThread.quit();
        try {
            // Waits at most half a second for the decoding thread. On interrupt, the flag is set
            // again rather than swallowed.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Drops results that were posted but not yet handled, so none of them reaches the activity
        // after quitting.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
