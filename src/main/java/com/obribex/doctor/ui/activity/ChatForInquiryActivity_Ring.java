/*
 * Subscribes an inquiry-chat activity to the medicine-association event. The single observer
 * forwards each MedicineCategoryBean to selectAssociationMedicineRing. bind registers it for the
 * activity with register rather than registerAll, and unbind removes everything registered for
 * that activity.
 */
package com.obribex.doctor.ui.activity;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingObserver;
import com.oblaria.ring.SubscriberBinder;
import com.oblaria.ring.RingRegistry;
import com.obribex.commons.entity.MedicineCategoryBean;

public final class ChatForInquiryActivity_Ring<T extends ChatForInquiryActivity> implements SubscriberBinder<T> {

    public RingObserver buildRingObserver(final T object) {

        // The key string and payload class must match what the posting side sends for the
        // activity's method to be called.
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
