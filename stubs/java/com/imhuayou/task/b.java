/*
 * Replacement for com.imhuayou.task.b, the library's own (obfuscated) name for its priority
 * executor, which no registry serves: a fixed pool of threads that takes queued tasks by their
 * TaskPriority (UI_TOP first), and in arrival order within one priority.
 */
package com.imhuayou.task;

import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class b implements Executor {

    private final ThreadPoolExecutor mThreadPoolExecutor;
    private final AtomicLong mSequence = new AtomicLong();

    public b(int poolSize) {
        final AtomicInteger count = new AtomicInteger(1);
        mThreadPoolExecutor = new ThreadPoolExecutor(poolSize, poolSize, 1L, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>(), new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        return new Thread(r, "PriorityExecutor #" + count.getAndIncrement());
                    }
                });
    }

    @Override
    public void execute(Runnable runnable) {
        TaskPriority priority = runnable instanceof Task.PriorityRunnable
                ? ((Task.PriorityRunnable) runnable).priority : TaskPriority.UI_NORMAL;
        mThreadPoolExecutor.execute(new Queued(priority, mSequence.getAndIncrement(), runnable));
    }

    private static final class Queued implements Runnable, Comparable<Queued> {
        private final TaskPriority priority;
        private final long sequence;
        private final Runnable runnable;

        Queued(TaskPriority priority, long sequence, Runnable runnable) {
            this.priority = priority;
            this.sequence = sequence;
            this.runnable = runnable;
        }

        @Override
        public void run() {
            runnable.run();
        }

        @Override
        public int compareTo(Queued other) {
            int byPriority = priority.compareTo(other.priority);
            return byPriority != 0 ? byPriority : Long.compare(sequence, other.sequence);
        }
    }
}
