/*
 * Connects MedicationRAActivity to the ring bus. bind registers an observer for
 * SELECT_MEDICINE_ASSOCIATION_RING_KEY, and unbind hands the activity to RingRegistry.unbind.
 */
package com.obribex.doctor.ui.activity;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingObserver;
import com.oblaria.ring.SubscriberBinder;
import com.oblaria.ring.RingRegistry;
import com.obribex.commons.entity.MedicineCategoryBean;

public final class MedicationRAActivity_Ring<T extends MedicationRAActivity> implements SubscriberBinder<T> {
  public RingObserver buildRingObserver(T object) {
    // The observer records the event key, the payload type, the dispatch policy and the method
    // name, and its call passes each MedicineCategoryBean straight to onReceiveSelectedMedicine.
    return new RingObserver<T, MedicineCategoryBean>(
        object, "SELECT_MEDICINE_ASSOCIATION_RING_KEY", MedicineCategoryBean.class, DispatchPolicy.DefaultPolicy,
        "onReceiveSelectedMedicine") {
          @Override
          public void call(MedicineCategoryBean param) {
            object.onReceiveSelectedMedicine(param);
          }
        };
  }

  @Override
  public void bind(T object) {
    RingRegistry.bind(object, buildRingObserver(object));
  }

  @Override
  public void unbind(T object) {
    RingRegistry.unbind(object);
  }
}
