/*
 * Binds a LessonVideoActivity to the ring registry: bind adds one observer that passes each
 * LOGIN_SUCCESS Boolean to onReceiveLoginSuccessRing, and unbind removes the observers registered
 * for that activity.
 */
package com.obribex.commons.module.video.activity;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingObserver;
import com.oblaria.ring.RingRegistry;
import com.oblaria.ring.SubscriberBinder;

public final class LessonVideoActivity_Ring<T extends LessonVideoActivity> implements SubscriberBinder<T> {

    public RingObserver buildRingObserver(final T object) {
        // The observer carries the filter, payload type, dispatch policy and target method name
        // alongside the direct call.
        return new RingObserver<T, Boolean>(object, "LOGIN_SUCCESS", Boolean.class, DispatchPolicy.DefaultPolicy, "onReceiveLoginSuccessRing"){
            @Override
            public void call(Boolean arg0) {
                object.onReceiveLoginSuccessRing(arg0);
            }
        };
    }

    @Override
    public void bind(T t) {
        RingRegistry.addObserver(t,buildRingObserver(t));
    }

    @Override
    public void unbind(T t) {
        RingRegistry.removeObserver(t);
    }
}
