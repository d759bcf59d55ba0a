/*
 * Replacement for com.imhuayou.task.Task (a repackaged xUtils priority task, which no registry
 * serves): like android.os.AsyncTask, onPreExecute runs on the calling thread, doInBackground on the
 * executor, and onProgressUpdate and onPostExecute (or onCancelled) on the main thread. The task
 * carries a priority that the priority executor b orders by.
 */
package com.imhuayou.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public abstract class Task<Params, Progress, Result> {

    private static Handler sMainHandler;

    private TaskPriority priority = TaskPriority.UI_NORMAL;
    private volatile boolean cancelled;
    private volatile Thread worker;
    private boolean started;

    private static synchronized Handler mainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    protected void onProgressUpdate(Progress... values) {
    }

    protected void onCancelled() {
    }

    public TaskPriority getPriority() {
        return priority;
    }

    public void setPriority(TaskPriority priority) {
        this.priority = priority == null ? TaskPriority.UI_NORMAL : priority;
    }

    public final boolean isCancelled() {
        return cancelled;
    }

    /** Marks the task cancelled (onPostExecute is then not called) and may interrupt its thread. */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        Thread running = worker;
        if (mayInterruptIfRunning && running != null) {
            running.interrupt();
        }
        return true;
    }

    /** Sends values to onProgressUpdate on the main thread. */
    @SafeVarargs
    protected final void publishProgress(final Progress... values) {
        if (!cancelled) {
            mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    onProgressUpdate(values);
                }
            });
        }
    }

    /**
     * Runs the task once on executor: onPreExecute now, doInBackground there, then the result on the
     * main thread.
     */
    @SafeVarargs
    public final Task<Params, Progress, Result> executeOnExecutor(Executor executor, final Params... params) {
        if (started) {
            throw new IllegalStateException("Cannot execute task: the task has already been executed");
        }
        started = true;
        onPreExecute();
        executor.execute(new PriorityRunnable(priority, new Runnable() {
            @Override
            public void run() {
                worker = Thread.currentThread();
                Result result = null;
                try {
                    if (!cancelled) {
                        result = doInBackground(params);
                    }
                } finally {
                    worker = null;
                }
                final Result finalResult = result;
                mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (cancelled) {
                            onCancelled();
                        } else {
                            onPostExecute(finalResult);
                        }
                    }
                });
            }
        }));
        return this;
    }

    /** A unit of work with the priority of its task, ordered by b's queue. */
    static final class PriorityRunnable implements Runnable {
        final TaskPriority priority;
        final Runnable runnable;

        PriorityRunnable(TaskPriority priority, Runnable runnable) {
            this.priority = priority;
            this.runnable = runnable;
        }

        @Override
        public void run() {
            runnable.run();
        }
    }
}
