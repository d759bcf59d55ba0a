/*
 * Binds a ScheduleFragment to the Ring registry: bind stores two observers for the instance, and
 * unbind removes everything registered for it. Both observers listen on the DoctorSchedule_KEY
 * filter and are told apart by payload class. Each one forwards to the receiveDoctorSchedule
 * overload for its type.
 */
package com.obribex.commons.ui.fragment;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingObserver;
import com.oblaria.ring.RingRegistry;
import com.oblaria.ring.SubscriberBinder;
import com.obribex.commons.entity.response.DoctorSchedule;
import com.obribex.commons.entity.response.ScheduleDetail;

import java.util.ArrayList;
import java.util.List;

public final class ScheduleFragment_Ring<T extends ScheduleFragment> implements SubscriberBinder<T> {
    public ScheduleFragment_Ring() {
    }

    @Override
    public void bind(T object) {
        RingRegistry.add(object, this.buildRingObservers(object));
    }

    @Override
    public void unbind(T object) {
        RingRegistry.remove(object);
    }

    public List<RingObserver> buildRingObservers(final T object) {
        List<RingObserver> list = new ArrayList<>();
        // The call resolves at compile time to the DoctorSchedule overload, so the declared
        // payload class and the parameter type must match; the same holds for ScheduleDetail
        // below.
        list.add(new RingObserver<T, DoctorSchedule>(object, "DoctorSchedule_KEY", DoctorSchedule.class, DispatchPolicy.DefaultPolicy, "receiveDoctorSchedule") {
            @Override
            public void call(DoctorSchedule param) {
                object.receiveDoctorSchedule(param);
            }
        });
        list.add(new RingObserver<T, ScheduleDetail>(object, "DoctorSchedule_KEY", ScheduleDetail.class, DispatchPolicy.DefaultPolicy, "receiveDoctorSchedule") {
            @Override
            public void call(ScheduleDetail param) {
                object.receiveDoctorSchedule(param);
            }
        });
        return list;
    }
}
