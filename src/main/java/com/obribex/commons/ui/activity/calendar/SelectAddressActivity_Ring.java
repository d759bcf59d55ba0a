/*
 * Connects SelectAddressActivity to the ring registry: buildRingObservers creates one observer per
 * ring key, each naming the key, payload class, dispatch policy and handler method, and each
 * forwarding call to that handler. bind registers the list for the object and unbind removes it.
 */
package com.obribex.commons.ui.activity.calendar;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingObserver;
import com.oblaria.ring.RingRegistry;
import com.oblaria.ring.SubscriberBinder;

import java.util.ArrayList;
import java.util.List;

public final class SelectAddressActivity_Ring<T extends SelectAddressActivity>
        implements SubscriberBinder<T> {

  public List<RingObserver> buildRingObservers(final T object) {
    List<RingObserver> observers = new ArrayList<RingObserver>();
    observers.add(new RingObserver<T, com.obribex.commons.entity.response.address.AddressBean>(object, "DELETE_SCHEDULE_ADDRESS_RING_KEY", com.obribex.commons.entity.response.address.AddressBean.class, DispatchPolicy.DefaultPolicy, "onReceiveDeleteAddressRing") {
      @Override
      public void call(com.obribex.commons.entity.response.address.AddressBean t) {
        object.onReceiveDeleteAddressRing(t);
    }
    });
    observers.add(new RingObserver<T, com.obribex.commons.ui.activity.calendar.LocationRingWrapper>(object, "REFRESH_SCHEDULE_ADDRESS_RING_KEY", com.obribex.commons.ui.activity.calendar.LocationRingWrapper.class, DispatchPolicy.DefaultPolicy, "onReceiveRefreshAddressRing") {
      @Override
      public void call(com.obribex.commons.ui.activity.calendar.LocationRingWrapper t) {
        object.onReceiveRefreshAddressRing(t);
    }
    });
    return observers;
  }

  @Override
  public void bind(final T object) {
    // A fresh observer list is built on every bind, so each observer holds the object being bound.
    RingRegistry.bind(object, buildRingObservers(object));
  }

  @Override
  public void unbind(final T object) {
    // Unbinds by object alone, dropping all of its observers at once.
    RingRegistry.unbind(object);
  }
}
