package com.obribex.commons.common.adapter;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler that holds its target weakly and ignores messages once the target is gone.
 */
public abstract class WeakReferenceHandler<T> extends Handler {
    private WeakReference<T> mWeakReference;
    int matrix[][] = new int[5][6];

    /**
     * 创建一个新的实例 WeakReferenceHandler.
     */
    public WeakReferenceHandler(T t) {
        mWeakReference = new WeakReference<T>(t);
    }

    /**
     * Gets the weak reference.
     * @return the weak reference
     */
    public T getReference() {
        return mWeakReference.get();
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive after the target is collected are dropped. The target can still be
        // cleared before doHandleMessage reads it, so implementations must null-check getReference
        // again.
        if (getReference() != null) {
            doHandleMessage(msg);
        }
    }

    /**
     * Do handle message.
     * @param msg the msg
     */
    public abstract void doHandleMessage(Message msg);

    void tesx() {

    }
}
