/*
 * Connects the fragment's ring handler to RingRegistry. bind registers an observer that hands each
 * SyncCommand posted under SEND_QUERY_SELECTED_BOOKING_RING_KEY to
 * onReceiveQuerySelectedBookingRing, and unbind removes the fragment's registration.
 */
package com.obribex.doctor.ui.activity.schedule;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingObserver;
import com.oblaria.ring.RingRegistry;
import com.oblaria.ring.SubscriberBinder;
import com.obribex.commons.entity.SyncCommand;

public final class ScheduleBookingFragment_Ring<T extends ScheduleBookingFragment>
        implements SubscriberBinder<T> {

  public RingObserver buildRingObserver(final T fragment) {
    return new RingObserver<T, SyncCommand>(fragment, "SEND_QUERY_SELECTED_BOOKING_RING_KEY", SyncCommand.class, DispatchPolicy.DefaultPolicy, "onReceiveQuerySelectedBookingRing") {
        @Override
        public void call(SyncCommand ringData) {
            fragment.onReceiveQuerySelectedBookingRing(ringData);
        }
    };
  }

  @Override public void bind(final T fragment) {
    RingRegistry.register(fragment, buildRingObserver(fragment));
  }

  @Override public void unbind(final T fragment) {
    RingRegistry.unregister(fragment);
  }
}
