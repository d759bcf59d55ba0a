/*
 * Connects TeamBaseInfoFragment to the Ring event registry. buildRingObserver makes one observer
 * that listens on SERVICE_SETTING_REFRESH_FILTER for a Boolean payload and calls
 * receiveServiceSettingRefreshNotice on the target. bind registers that observer under the target,
 * and unbind removes what was registered for it.
 */
package com.obribex.doctor.ui.fragment;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingObserver;
import com.oblaria.ring.SubscriberBinder;
import com.oblaria.ring.RingRegistry;

public final class TeamBaseInfoFragment_Ring<T extends TeamBaseInfoFragment>
        implements SubscriberBinder<T> {

    public RingObserver buildRingObserver(final T object) {

        RingObserver ringObserver0 = new RingObserver<T, Boolean>(object, "SERVICE_SETTING_REFRESH_FILTER", Boolean.class, DispatchPolicy.DefaultPolicy, "receiveServiceSettingRefreshNotice") {
            @Override
            public void call(Boolean refresh) {
                object.receiveServiceSettingRefreshNotice(refresh);
            }
        };
        return ringObserver0;
    }

    @Override
    public void bind(T t) {
        RingRegistry.register(t, buildRingObserver(t));
    }

    @Override
    public void unbind(T t) {
        RingRegistry.unregister(t);
    }

}
