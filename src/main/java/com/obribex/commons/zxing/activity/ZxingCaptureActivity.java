/*
 * A base scanning activity that leaves surface handling and decode handling to subclasses.
 * mHandler receives parse results, closes the progress dialog and then passes a decoded Result to
 * handleDecode with a null bundle, or shows a failure message as a toast. The handler, camera
 * manager and crop rectangle are exposed through getters for other scanning components.
 */
package com.obribex.commons.zxing.activity;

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

@SuppressLint("HandlerLeak")
public abstract class ZxingCaptureActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener {
	
	public CaptureActivityHandler handler;
	/**
	 * Stays null until a subclass assigns it. getCropRect returns it as is.
	 */
	public Rect mCropRect = null;

	private SubmitProgressDialog progressDialog;

	public abstract void handleDecode(Result obj, Bundle bundle);

	/**
	 * Closes any dialog already open so only one is shown. It skips creation while the activity is
	 * finishing, and sets the text after show() so the text view exists. Any exception is caught
	 * and ignored.
	 */
	public void showProgressDialog(String msg) {
		try {
			dismissProgressDialog();
			if (!isFinishing()) {
				progressDialog = new SubmitProgressDialog(this);
				progressDialog.show();
				progressDialog.setProgressText(msg);
			}
		} catch (Exception e) {
		}
	}

	public void dismissProgressDialog() {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog.cancel();
			}
		} catch (Exception e) {
		} finally {
			// Clears the reference even if dismiss throws, so the next show starts fresh.
			progressDialog = null;
		}
	}

	/**
	 * Message codes for mHandler: with PARSE_BARCODE_SUC, obj must be a Result, and with
	 * PARSE_BARCODE_FAIL, obj must be a String.
	 */
	public static final int PARSE_BARCODE_SUC = 300;
	public static final int PARSE_BARCODE_FAIL = 303;
	/**
	 * The no-argument Handler binds to the looper of the thread constructing the activity, so
	 * messages are handled there.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissProgressDialog();
			switch (msg.what) {
				case PARSE_BARCODE_SUC:
					handleDecode((Result) msg.obj, null);
					break;
				case PARSE_BARCODE_FAIL:
					Toast.makeText(ZxingCaptureActivity.this, (String) msg.obj, Toast.LENGTH_LONG).show();
					break;
			}
		}
	};
	public CameraManager cameraManager;

	@Override
	public abstract void surfaceChanged(SurfaceHolder holder, int format, int width, int height);

	@Override
	public abstract void surfaceCreated(SurfaceHolder holder);

	@Override
	public abstract void surfaceDestroyed(SurfaceHolder holder);

	public Handler getHandler() {
		return handler;
	}

	public CameraManager getCameraManager() {
		return cameraManager;
	}
	
	public Rect getCropRect(){
		return mCropRect;
	}

	@Override
	public void onClick(View v) {
	}
}
