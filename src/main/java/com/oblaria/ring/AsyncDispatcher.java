/*
 * Runs each dispatched runnable on a cached thread pool, so the caller returns without waiting.
 */
package com.oblaria.ring;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class AsyncDispatcher implements Dispatcher {

    private ExecutorService executor = Executors.newCachedThreadPool();

    @Override
    public void dispatch(Runnable runnable) {
        executor.execute(runnable);
    }
}
