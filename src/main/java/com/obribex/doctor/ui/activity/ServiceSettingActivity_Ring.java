/*
 * Connects ServiceSettingActivity to the Ring bus. buildRingObserver creates an observer for the
 * SERVICE_SETTING_REFRESH_FILTER filter with a Boolean payload and the default dispatch policy,
 * and its call forwards each payload to receiveServiceSettingRefreshNotice. bind registers that
 * observer for the activity in RingRegistry, and unbind removes every observer registered for it.
 */
package com.obribex.doctor.ui.activity;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingObserver;
import com.oblaria.ring.SubscriberBinder;
import com.oblaria.ring.RingRegistry;

public final class ServiceSettingActivity_Ring<T extends ServiceSettingActivity>
    implements SubscriberBinder<T> {

  public RingObserver buildRingObserver(T object) {
    return new RingObserver<T, Boolean>(object,
        "SERVICE_SETTING_REFRESH_FILTER",
        Boolean.class
        ,
        DispatchPolicy.DefaultPolicy
        ,
              "receiveServiceSettingRefreshNotice"
        ) {
      @Override public void call(Boolean p0) {
        object.receiveServiceSettingRefreshNotice(p0);
      }
    };
  }

  @Override public void bind(T object) {
    RingRegistry.addObserver(object, buildRingObserver(object));
  }

  @Override public void unbind(T object) {
    RingRegistry.removeObservers(object);
  }
}
