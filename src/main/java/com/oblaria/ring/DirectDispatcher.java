/*
 * Runs each dispatched runnable synchronously on the calling thread.
 */
package com.oblaria.ring;

class DirectDispatcher implements Dispatcher {
    @Override
    public void dispatch(Runnable runnable) {
        runnable.run();
    }
}
