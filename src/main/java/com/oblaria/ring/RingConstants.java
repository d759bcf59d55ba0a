/*
 * Shared constants, including the default filter and the class-name suffix used to locate binders.
 */
package com.oblaria.ring;

/**
 * Define the constants of this module
 *
 */
public interface RingConstants {
    String DEFAULT_FILTER_NAME = "RingFilter";

    String BINDER_SUFFIX = "_Ring";

    String BUILD_OBSERVER_METHOD = "buildRingObserver";

    String BUILD_OBSERVERS_METHOD = "buildRingObservers";

    boolean DEBUG_ENABLED = false;
}
