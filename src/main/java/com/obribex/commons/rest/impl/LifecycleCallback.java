/*
 * Forwards every Activity lifecycle event to one replaceable delegate held in a static field, so
 * the single registered instance can change behaviour without being registered again. Each
 * override checks the delegate first and does nothing when it is null, so events that arrive
 * before setLifecycleCallback are dropped.
 */
package com.obribex.commons.rest.impl;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

@TargetApi(14)
public class LifecycleCallback implements Application.ActivityLifecycleCallbacks {

    /**
     * Volatile so that a delegate set on one thread is seen by callbacks running on another; it is
     * shared by all instances.
     */
    private volatile static Application.ActivityLifecycleCallbacks mLifecycleCallback;

    private static LifecycleCallback mInstance;

    /**
     * True for API level 14 and above, the level where ActivityLifecycleCallbacks exists; for
     * example 13 gives false and 14 gives true.
     */
    public static boolean compact(int version) {
        return version >= 14;
    }

    private LifecycleCallback() {
    }

    public static LifecycleCallback getInstance() {
        if (mInstance == null) {
            synchronized (LifecycleCallback.class) {
                mInstance = new LifecycleCallback();
            }
        }
        return mInstance;
    }

    /**
     * Passing null stops forwarding; the new delegate takes effect from the next event.
     */
    public static void setLifecycleCallback(Application.ActivityLifecycleCallbacks lifecycleCallback) {
        mLifecycleCallback = lifecycleCallback;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        if (mLifecycleCallback != null) mLifecycleCallback.onActivityCreated(activity, bundle);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (mLifecycleCallback != null) mLifecycleCallback.onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (mLifecycleCallback != null) mLifecycleCallback.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (mLifecycleCallback != null) mLifecycleCallback.onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (mLifecycleCallback != null) mLifecycleCallback.onActivityStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        if (mLifecycleCallback != null) mLifecycleCallback.onActivitySaveInstanceState(activity, bundle);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (mLifecycleCallback != null) mLifecycleCallback.onActivityDestroyed(activity);
    }
}
