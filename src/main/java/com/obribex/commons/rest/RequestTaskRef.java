/*
 * Tracks one in-flight request by URL so that it can be cancelled later. The AsyncTask and the
 * CallerContext are held only weakly, so a finished task or a discarded caller can still be
 * garbage-collected. Each getter returns null when its referent was never supplied or has since
 * been collected. cancel fires the caller's hook first and then cancels the task.
 */
package com.obribex.commons.rest;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

public class RequestTaskRef {

    private String url;

    private WeakReference<AsyncTask> mTaskWeakReference;
    private WeakReference<CallerContext> mCallerContextWeakReference;

    public RequestTaskRef(String requestUrl, AsyncTask asyncTaskReference, CallerContext callerContextReference) {
        this.url = requestUrl;
        // A null argument leaves its reference field null; every reader checks for that before
        // calling get().
        if (asyncTaskReference != null) {
            mTaskWeakReference = new WeakReference<>(asyncTaskReference);
        }
        if (callerContextReference != null) {
            mCallerContextWeakReference = new WeakReference<>(callerContextReference);
        }
    }

    public AsyncTask getAsyncTaskReference() {
        return (mTaskWeakReference != null && mTaskWeakReference.get() != null) ?
                mTaskWeakReference.get() : null;
    }

    public void setTaskWeakReference(WeakReference<AsyncTask> taskWeakReference) {
        this.mTaskWeakReference = taskWeakReference;
    }

    public CallerContext getCallerContext() {
        return (mCallerContextWeakReference != null && mCallerContextWeakReference.get() != null) ?
                mCallerContextWeakReference.get() : null;
    }

    public void setCallerContextWeakReference(WeakReference<CallerContext> callerContextWeakReference) {
        this.mCallerContextWeakReference = callerContextWeakReference;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The hook runs before cancel(true), which may interrupt the task's thread. A task that is
     * already cancelled is skipped, and each step is skipped when its referent is gone.
     */
    public void cancel() {
        // The referent is read once into a local, so it cannot be collected between the null check
        // and the call.
        CallerContext callerContext = mCallerContextWeakReference != null ? mCallerContextWeakReference.get() : null;
        if (mCallerContextWeakReference != null && callerContext != null) {
            callerContext.getCallerHook().cancel();
        }
        AsyncTask asyncTask = mTaskWeakReference != null ? mTaskWeakReference.get() : null;
        if (mTaskWeakReference != null && asyncTask != null && !asyncTask.isCancelled()) {
            asyncTask.cancel(true);
        }
    }
}
