package com.oblaria.ring;

/**
 * Policy for event dispatch
 */
public enum DispatchPolicy {
    /**
     * UiPolicy, callback posted to the main thread
     */
    UiPolicy,
    /**
     * default policy, callback in the dispatching thread directly
     */
    DefaultPolicy,
    /**
     * ThreadPolicy, callback in child thread
     */
    ThreadPolicy
}
