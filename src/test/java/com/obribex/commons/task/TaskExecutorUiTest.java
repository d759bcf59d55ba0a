/*
 * Checks the threading contract of a Task run on TaskManager's executor. A one-off Task records
 * the thread of doInBackground and counts down a latch there, so the test can wait for the
 * background work without the looper. It then checks that onPostExecute has not yet run before the
 * main looper is idled, and that after idling it has run on the main thread with the background
 * result.
 */
package com.obribex.commons.task;

import android.app.Application;
import android.os.Looper;

import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's background jobs (database reads, cache files) run as Tasks on TaskManager's executor:
 * doInBackground off the main thread, onPostExecute with its result back on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskExecutorUiTest {

    @Test
    public void backgroundWorkRunsOffTheMainThreadAndTheResultComesBackOnIt() throws Exception {
        final Thread main = Looper.getMainLooper().getThread();
        final AtomicReference<Thread> worker = new AtomicReference<>();
        final AtomicReference<Thread> delivered = new AtomicReference<>();
        final AtomicReference<String> result = new AtomicReference<>();
        // Counted down inside doInBackground, so await returns as soon as the work has run,
        // without pumping the looper.
        final CountDownLatch done = new CountDownLatch(1);
        Task<Object, String, String> task = new Task<Object, String, String>() {
            @Override
            protected String doInBackground(Object... params) {
                worker.set(Thread.currentThread());
                done.countDown();
                return "loaded";
            }

            @Override
            protected void onPostExecute(String s) {
                // The super call comes first, and the recording follows it.
                super.onPostExecute(s);
                delivered.set(Thread.currentThread());
                result.set(s);
            }
        };
        // The priority is set before executeOnExecutor, which hands the task to TaskManager's
        // executor.
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());

        assertTrue(done.await(5, TimeUnit.SECONDS));
        // A main-thread worker would make the later looper checks meaningless, so the thread is
        // compared first.
        assertNotSame(main, worker.get());
        // the result waits for the main looper
        Thread.sleep(50);
        assertNull(result.get());
        // Idling the main looper runs the queued onPostExecute with "loaded".
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("loaded", result.get());
        assertSame(main, delivered.get());
    }
}
