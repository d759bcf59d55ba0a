/*
 * Debounces text edits: each afterTextChanged cancels the pending notification and schedules a new
 * one, so the listener hears only after the text has stayed unchanged for the wait period.
 */
package com.obribex.doctor.ui.listener;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

public class DelayedTextWatcher implements TextWatcher
{
    /**
     * Default wait in milliseconds, as passed to Handler.postDelayed.
     */
    public static final int DELAYED = 500;

    public interface TextChangedListener
    {
        void onTextChanged(CharSequence t);
    }

    private TextChangedListener listener;

    private Handler waitingHandler;
    private long  waitThreshold ;
    private NotificationRunnable currentTask;

    public DelayedTextWatcher(TextChangedListener l)
    {
        this(l, DELAYED);
    }
    
    public DelayedTextWatcher(TextChangedListener l, long wait)
    {
        this.listener = l;
        this.waitThreshold = wait;
        // The no-argument Handler uses the Looper of the constructing thread, so the watcher must
        // be created on a thread with a Looper, and the listener runs on that thread.
        waitingHandler = new Handler();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count)
    {

    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        synchronized (DelayedTextWatcher.this) {
            // With the 500 ms default, edits at 0, 200 and 400 ms cancel the first two tasks and
            // the listener fires once near 900 ms.
            waitingHandler.removeCallbacks(currentTask);
            currentTask = new NotificationRunnable(editable);
            waitingHandler.postDelayed(currentTask, waitThreshold);
        }
    }

    private class NotificationRunnable implements Runnable
    {
        /**
         * Holds the Editable itself, so the listener reads the text as it stands when the task
         * runs.
         */
        private CharSequence payload;

        public NotificationRunnable(CharSequence t)
        {
            this.payload = t;
        }

        @Override
        public void run()
        {
            if (listener != null) {
                listener.onTextChanged(payload);
            }
        }
    };

}
