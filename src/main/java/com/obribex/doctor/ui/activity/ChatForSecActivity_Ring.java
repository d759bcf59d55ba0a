/*
 * Subscribes a sec-chat activity to the medicine-association event. Its one observer passes each
 * MedicineCategoryBean directly to selectAssociationMedicineRing. bind registers that observer for
 * the activity, and unbind removes all observers registered for it.
 */
package com.obribex.doctor.ui.activity;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingObserver;
import com.oblaria.ring.SubscriberBinder;
import com.oblaria.ring.RingRegistry;
import com.obribex.commons.entity.MedicineCategoryBean;

public final class ChatForSecActivity_Ring<T extends ChatForSecActivity> implements SubscriberBinder<T> {

    public RingObserver buildRingObserver(final T object) {

        // Uses the same key string and payload type as the other chat activities'
        // medicine-association observers.
        return new RingObserver<T, MedicineCategoryBean>(object, "SELECT_MEDICINE_ASSOCIATION_RING_KEY", MedicineCategoryBean.class, DispatchPolicy.DefaultPolicy, "selectAssociationMedicineRing") {
            @Override
            public void call(MedicineCategoryBean bean) {
                object.selectAssociationMedicineRing(bean);
            }
        };
    }


    @Override
    public void bind(final T object) {
        RingRegistry.register(object, buildRingObserver(object));
    }

    @Override
    public void unbind(final T object) {
        RingRegistry.unregister(object);
    }
}
