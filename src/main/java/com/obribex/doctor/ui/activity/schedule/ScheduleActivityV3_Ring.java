/*
 * Connects ScheduleActivityV3 to the ring registry. bind registers an observer that passes each
 * SyncCommand posted under SELECTED_DATE_RING_KEY to onReceiveSelectedBooking, and unbind removes
 * the observers registered for that activity.
 */
package com.obribex.doctor.ui.activity.schedule;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingObserver;
import com.oblaria.ring.RingRegistry;
import com.oblaria.ring.SubscriberBinder;
import com.obribex.commons.entity.SyncCommand;

public final class ScheduleActivityV3_Ring<T extends ScheduleActivityV3> implements SubscriberBinder<T>{
  public RingObserver buildRingObserver(T object) {
    // The handler name appears here as a string and is also called directly below, so renaming
    // onReceiveSelectedBooking means changing both.
    return new RingObserver<T, com.obribex.commons.entity.SyncCommand>(object, "SELECTED_DATE_RING_KEY", com.obribex.commons.entity.SyncCommand.class, DispatchPolicy.DefaultPolicy, "onReceiveSelectedBooking") {
      @Override
      public void call(SyncCommand command) {
        object.onReceiveSelectedBooking(command);
      }
    };
  }

  @Override
  public void bind(T object) {
    RingRegistry.register(object, this.buildRingObserver(object));
  }

  @Override
  public void unbind(T object) {
    RingRegistry.unregister(object);
  }
}
