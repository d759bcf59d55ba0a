/*
 * Handles any incoming message by reading an SMS verification code through the activity and
 * passing a non-empty code to the callback; the message content itself is never read. Both the
 * activity and the callback are held weakly, so the handler does nothing once either has been
 * garbage-collected.
 */
package com.obribex.commons.task;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.obribex.commons.listener.VerifyCodeCallback;
import com.obribex.commons.util.SmsUtil;

import java.lang.ref.WeakReference;

/**
 * 读取短信验证码并回调的Handler，持有弱引用以避免内存泄漏
 */
public class VerifyCodeHandler extends Handler {
    private WeakReference<Activity> mActivityWeakReference;
    private WeakReference<VerifyCodeCallback> mVerifyCodeCallbackWeakReference;

    public VerifyCodeHandler(Activity activity, VerifyCodeCallback verifyCodeCallback) {
        mActivityWeakReference = new WeakReference<>(activity);
        mVerifyCodeCallbackWeakReference = new WeakReference<>(verifyCodeCallback);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        final Activity activity = mActivityWeakReference.get();
        if (activity != null) {
            // Each message triggers a fresh read, so repeated messages can deliver the same code
            // to the callback more than once.
            final String result = SmsUtil.getSmsVerifyCode(activity);
            if (!TextUtils.isEmpty(result)) {
                VerifyCodeCallback callback = mVerifyCodeCallbackWeakReference.get();
                if (callback != null)
                    callback.callback(result);
            }
        }
    }
}
