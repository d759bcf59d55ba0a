/*
 * Ties MicroClassTabFragment to Ring events. bind registers an observer that passes each Boolean
 * posted under "LESSON_VIDEO_REFRESH_KEY" to the fragment's onRefreshRing, using the default
 * dispatch policy.
 */
package com.obribex.commons.module.video.fragment;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingObserver;
import com.oblaria.ring.RingRegistry;
import com.oblaria.ring.SubscriberBinder;

public final class MicroClassTabFragment_Ring<T extends MicroClassTabFragment> implements SubscriberBinder<T> {
    public RingObserver buildRingObserver(final T fragment) {
        RingObserver observer = new RingObserver<T, Boolean>(fragment, "LESSON_VIDEO_REFRESH_KEY", Boolean.class, DispatchPolicy.DefaultPolicy, "onRefreshRing") {
            @Override
            public void call(Boolean isRefresh) {
                fragment.onRefreshRing(isRefresh);
            }
        };
        return observer;
    }

    public void bind(T fragment) {
        RingRegistry.addObserver(fragment, buildRingObserver(fragment));
    }

    public void unbind(T fragment) {
        // This removes every observer registered for the fragment, not just the one that bind
        // added.
        RingRegistry.removeObservers(fragment);
    }

}
