/*
 * Forwards ring events under "SELECT_MEDICINE_ASSOCIATION_RING_KEY" to an InquiryChatFragment:
 * bind registers an observer whose call hands each MedicineCategoryBean to
 * selectAssociationMedicineRing, and unbind drops the registration by that same target object.
 */
package com.obribex.doctor.ui.fragment.inquiry;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingObserver;
import com.oblaria.ring.SubscriberBinder;
import com.oblaria.ring.RingRegistry;
import com.obribex.commons.entity.MedicineCategoryBean;

public final class InquiryChatFragment_Ring<T extends InquiryChatFragment> implements SubscriberBinder<T>{

    public RingObserver buildRingObserver(final T object) {
        // The final argument matches the name of the method that call invokes, so renaming
        // selectAssociationMedicineRing means changing both.
        return new RingObserver<T, MedicineCategoryBean>(object, "SELECT_MEDICINE_ASSOCIATION_RING_KEY", MedicineCategoryBean.class, DispatchPolicy.DefaultPolicy, "selectAssociationMedicineRing") {

            @Override
            public void call(MedicineCategoryBean bean) {
                object.selectAssociationMedicineRing(bean);
            }
        };
    }

    public void bind(T target) {
        RingRegistry.register(target, buildRingObserver(target));
    }

    public void unbind(T target) {
        RingRegistry.unregister(target);
    }
}
