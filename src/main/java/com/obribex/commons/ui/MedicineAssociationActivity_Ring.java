/*
 * Connects MedicineAssociationActivity to RingRegistry. bind builds two observers for the target
 * and registers them, and unbind removes everything registered for that target. Each observer
 * pairs a string key and a payload class with the target method it calls.
 */
package com.obribex.commons.ui;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingObserver;
import com.oblaria.ring.RingRegistry;
import com.oblaria.ring.SubscriberBinder;
import com.obribex.commons.entity.MedicineCategoryBean;
import com.obribex.commons.entity.response.MedicationBaseInfoResponse;

import java.util.ArrayList;
import java.util.List;

public final class MedicineAssociationActivity_Ring<T extends MedicineAssociationActivity> implements SubscriberBinder<T> {

    public List<RingObserver> buildRingObservers(final T target) {
        List<RingObserver> ringObserverList = new ArrayList<>();
        // Payloads under MEDICINE_ASSOCIATION_RING_KEY, typed as MedicationBaseInfoResponse, go to
        // receiveMedicineAssociationRing; the last argument names the same method that call
        // invokes.
        ringObserverList.add(new RingObserver<T, MedicationBaseInfoResponse>(target, "MEDICINE_ASSOCIATION_RING_KEY", MedicationBaseInfoResponse.class, DispatchPolicy.DefaultPolicy, "receiveMedicineAssociationRing") {
            @Override
            public void call(MedicationBaseInfoResponse param) {
                target.receiveMedicineAssociationRing(param);
            }

        });
        // Same pattern for SELECT_MEDICINE_ASSOCIATION_RING_KEY with MedicineCategoryBean
        // payloads, which go to selectAssociationMedicineRing.
        ringObserverList.add(new RingObserver<T, MedicineCategoryBean>(target, "SELECT_MEDICINE_ASSOCIATION_RING_KEY", MedicineCategoryBean.class, DispatchPolicy.DefaultPolicy, "selectAssociationMedicineRing") {
            @Override
            public void call(MedicineCategoryBean param) {
                target.selectAssociationMedicineRing(param);
            }

        });
        return ringObserverList;
    }

    @Override
    public void bind(T target) {
        // A fresh observer list is built on each bind.
        RingRegistry.register(target, buildRingObservers(target));
    }

    @Override
    public void unbind(T target) {
        RingRegistry.unregister(target);
    }

}
