/*
 * Connects MicroClassFragment to the Ring bus. bind builds an observer for the
 * LESSON_VIDEO_REFRESH_KEY filter that takes a Boolean and forwards it to onRefreshRing, then
 * files it under the fragment. unbind drops every observer filed under that fragment.
 */
package com.obribex.commons.module.video.fragment;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingObserver;
import com.oblaria.ring.RingRegistry;
import com.oblaria.ring.SubscriberBinder;

public final class MicroClassFragment_Ring<T extends MicroClassFragment> implements SubscriberBinder<T> {
  public RingObserver buildRingObserver(final T object) {
    return new RingObserver<T, java.lang.Boolean>(object, "LESSON_VIDEO_REFRESH_KEY", java.lang.Boolean.class, DispatchPolicy.DefaultPolicy, "onRefreshRing") {
      @Override
      public void call(java.lang.Boolean isRefresh) {
        object.onRefreshRing(isRefresh);
      }
    };
  }

  @Override
  public void bind(final T object) {
    RingObserver observer = buildRingObserver(object);
    RingRegistry.addObserver(object, observer);
  }

  @Override
  public void unbind(final T object) {
    RingRegistry.removeObservers(object);
  }
}
