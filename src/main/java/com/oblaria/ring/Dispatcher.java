package com.oblaria.ring;

/**
 * dispatch the runnable to the thread associated with the dispatch policy
 *
 */

public interface Dispatcher {
    /**
     * Depending on the implementation, the runnable may finish before or after this returns.
     */
    void dispatch(Runnable runnable);
}
