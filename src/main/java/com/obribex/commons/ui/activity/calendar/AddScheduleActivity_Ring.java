/*
 * Connects an AddScheduleActivity to the ring registry. bind registers one observer that forwards
 * each AddressBean posted under the select-schedule-address key to onReceiveScheduleAddress, and
 * unbind removes the observers held for that target.
 */
package com.obribex.commons.ui.activity.calendar;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingObserver;
import com.oblaria.ring.RingRegistry;
import com.oblaria.ring.SubscriberBinder;
import com.obribex.commons.entity.response.address.AddressBean;

public final class AddScheduleActivity_Ring<T extends AddScheduleActivity> implements SubscriberBinder<T> {
    public RingObserver buildRingObserver(final T target) {
        // The observer records the key, payload type, default dispatch policy and method name, and
        // call delivers the address.
        return new RingObserver<T, AddressBean>(target, "SELECT_SCHEDULE_ADDRESS_RING_KEY", AddressBean.class, DispatchPolicy.DefaultPolicy, "onReceiveScheduleAddress") {
            @Override
            public void call(AddressBean address) {
                target.onReceiveScheduleAddress(address);
            }
        };
    }

    @Override
    public void bind(T t) {
        RingRegistry.addObserver(t, buildRingObserver(t));
    }

    @Override
    public void unbind(T t) {
        RingRegistry.removeObservers(t);
    }

}
