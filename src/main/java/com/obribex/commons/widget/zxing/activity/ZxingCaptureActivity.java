/*
 * Abstract base for barcode-scanning screens: it holds the scan handler, camera manager and crop
 * rectangle for subclasses, and keeps at most one progress dialog open at a time. Results of a
 * parse are posted to mHandler, which closes the dialog and then routes success to handleDecode or
 * shows a failure toast. Subclasses supply the surface callbacks and the decode handling.
 */
package com.obribex.commons.widget.zxing.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Toast;

import com.obribex.commons.widget.zxing.camera.CameraManager;
import com.obribex.commons.widget.zxing.utils.CaptureActivityHandler;
import com.google.zxing.Result;

/**
 * zxing 二维码扫描 基类
 *
 */

@SuppressLint("HandlerLeak")
public abstract class ZxingCaptureActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener {

    /**
     * Message codes mHandler reacts to; with PARSE_BARCODE_SUC, msg.obj must be a Result, and with
     * PARSE_BARCODE_FAIL, a String, or the cast throws.
     */
    public static final int PARSE_BARCODE_SUC = 300;
    public static final int PARSE_BARCODE_FAIL = 303;

    public CaptureActivityHandler handler;
    public CameraManager cameraManager;
    private SubmitProgressDialog progressDialog;


    public Rect mCropRect = null;
    /**
     * Every message, even one with an unknown code, dismisses the progress dialog first. So
     * background work can open a dialog and end it by posting either code.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissProgressDialog();
            switch (msg.what) {
                case PARSE_BARCODE_SUC:
                    // Results parsed here carry no extra data, so the bundle is null.
                    handleDecode((Result) msg.obj, null);
                    break;
                case PARSE_BARCODE_FAIL:
                    Toast.makeText(ZxingCaptureActivity.this, (String) msg.obj, Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    /**
     * Closes any open dialog before creating a new one, and skips showing while the activity is
     * finishing. Any exception is swallowed. The text is set after show() because the dialog's
     * text view only exists once it has been created.
     */
    public void showProgressDialog(final String text) {
        try {
            dismissProgressDialog();
            if (!isFinishing()) {
                progressDialog = new SubmitProgressDialog(ZxingCaptureActivity.this);
                progressDialog.show();
                progressDialog.setProgressText(text);
            }
        }catch (Exception e){
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not left attached to the
        // destroyed activity.
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Can be called repeatedly. The finally block clears the reference even if dismiss throws, so
     * the next showProgressDialog always starts from null.
     */
    public void dismissProgressDialog() {
        try {
            if (null != progressDialog ) {
                progressDialog.dismiss();
                progressDialog.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            progressDialog = null;
        }
    }

    public abstract void handleDecode(Result rawResult, Bundle bundle);

    public abstract void surfaceChanged(SurfaceHolder holder, int format, int width, int height);


    public abstract void surfaceDestroyed(SurfaceHolder holder);

    public abstract void surfaceCreated(SurfaceHolder holder);

    @Override
    public void onClick(View v) {

    }

    public Handler getHandler() {
        return handler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public Rect getCropRect() {
        return mCropRect;
    }
}
