/*
 * Binds EditScheduleActivity to the ring event keyed "SELECT_SCHEDULE_ADDRESS_RING_KEY": bind
 * registers an observer whose call passes each AddressBean to onReceiveScheduleAddress, and unbind
 * removes the object's registrations from RingRegistry.
 */
package com.obribex.doctor.ui.activity.schedule;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingObserver;
import com.oblaria.ring.RingRegistry;
import com.oblaria.ring.SubscriberBinder;
import com.obribex.commons.entity.response.address.AddressBean;

public final class EditScheduleActivity_Ring<T extends EditScheduleActivity> implements SubscriberBinder<T> {
    public RingObserver  buildRingObserver(final T object ) {
        // The key, payload type and method name match the @Ring annotation on the activity's
        // handler.
        return new RingObserver<T, AddressBean>(object, "SELECT_SCHEDULE_ADDRESS_RING_KEY", AddressBean.class, DispatchPolicy.DefaultPolicy, "onReceiveScheduleAddress") {
            @Override public void call(AddressBean addressBean) {
                object.onReceiveScheduleAddress(addressBean);
            }
        };
    }

    @Override public void bind(final T object) {
        RingRegistry.register (object, buildRingObserver (object));
    }

    @Override public void unbind(T object) {
        RingRegistry.unregister (object);
    }
}
