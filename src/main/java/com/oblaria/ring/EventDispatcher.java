/*
 * Routes a runnable to one of three dispatchers according to its DispatchPolicy: run inline on the
 * caller, posted to the Android main thread, or handed to a thread pool. A single lazily created
 * instance holds all three dispatchers, so every caller shares the same pool and main-thread
 * handler.
 */
package com.oblaria.ring;

import android.util.Log;

public class EventDispatcher {
    private static final String TAG = "BusDispatcher";
    private static volatile EventDispatcher instance;

    private MainThreadDispatcher mainDispatcher = new MainThreadDispatcher();
    private AsyncDispatcher asyncDispatcher = new AsyncDispatcher();
    private DirectDispatcher directDispatcher = new DirectDispatcher();

    private EventDispatcher() {
    }

    /**
     * Double-checked locking; the volatile field ensures other threads see the fully built
     * instance.
     */
    static EventDispatcher getInstance() {
        if (instance == null) {
            synchronized (RingRegistry.class) {
                if (instance == null) {
                    instance = new EventDispatcher();
                }
            }
        }
        return instance;
    }

    void dispatch(DispatchPolicy dispatchPolicy, Runnable runnable) {
        // Null input is logged and dropped rather than thrown.
        if (dispatchPolicy == null || runnable == null) {
            Log.i(TAG, "dispatch: dispatchPolicy and runnable cannot be null. please check it.");
            return;
        }

        Dispatcher dispatcher = null;

        switch (dispatchPolicy) {
            case ThreadPolicy:
                dispatcher = asyncDispatcher;
                break;
            case UiPolicy:
                dispatcher = mainDispatcher;
                break;
            case DefaultPolicy:
                dispatcher = directDispatcher;
                break;
        }

        if (dispatcher != null) {
            dispatcher.dispatch(runnable);

        }
    }
}
