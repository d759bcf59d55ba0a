/*
 * Connects EditTeamMemberActivity.onReceiveAddMemberRing to ADD_MEMBER_FILTER events. bind
 * registers an observer for SearchDoctorByMobileVO payloads with the default dispatch policy, and
 * unbind removes the target's registration from RingRegistry.
 */
package com.obribex.doctor.ui.activity;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingObserver;
import com.oblaria.ring.RingRegistry;
import com.oblaria.ring.SubscriberBinder;
import com.obribex.doctor.ui.entity.doctorteam.SearchDoctorByMobileVO;

/**
 * Bind class for [com.obribex.doctor.ui.activity.EditTeamMemberActivity]
 */
public final class EditTeamMemberActivity_Ring<T extends EditTeamMemberActivity> implements SubscriberBinder<T> {

    public RingObserver buildRingObserver(final T object) {
        RingObserver<T, com.obribex.doctor.ui.entity.doctorteam.SearchDoctorByMobileVO> ringObserver = new RingObserver<T, SearchDoctorByMobileVO>(object, "ADD_MEMBER_FILTER", SearchDoctorByMobileVO.class, DispatchPolicy.DefaultPolicy, "onReceiveAddMemberRing") {
            @Override
            public void call(com.obribex.doctor.ui.entity.doctorteam.SearchDoctorByMobileVO searchDoctorByMobileVO) {
                // Each delivered payload goes straight to the activity method, which drops invalid
                // or duplicate mobile numbers.
                object.onReceiveAddMemberRing(searchDoctorByMobileVO);
            }
        };
        return ringObserver;
    }

    @Override
    public void bind(T target) {
        RingRegistry.register(target, buildRingObserver(target));
    }

    @Override
    public void unbind(T target) {
        RingRegistry.unregister(target);
    }
}
