/*
 * Posts each runnable to the main looper's queue, so it runs later on the UI thread.
 */
package com.oblaria.ring;

import android.os.Handler;
import android.os.Looper;

class MainThreadDispatcher implements Dispatcher {
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void dispatch(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
