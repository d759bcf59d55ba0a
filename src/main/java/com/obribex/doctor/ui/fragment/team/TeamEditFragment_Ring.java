/*
 * Connects a TeamEditFragment to the ring registry for two events. buildRingObservers makes one
 * RingObserver per event key, each with its payload class, the default dispatch policy and an
 * anonymous call that forwards the payload straight to a method on the target. bind registers the
 * built list against the target and unbind unregisters the target, so each bind should be matched
 * by an unbind.
 */
package com.obribex.doctor.ui.fragment.team;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingObserver;
import com.oblaria.ring.SubscriberBinder;
import com.oblaria.ring.RingRegistry;
import com.obribex.doctor.ui.entity.doctorservice.ModifyDoctorServiceCommand;

import java.util.ArrayList;
import java.util.List;

public final class TeamEditFragment_Ring<T extends com.obribex.doctor.ui.fragment.team.TeamEditFragment> implements com.oblaria.ring.SubscriberBinder<T> {
  public List<com.oblaria.ring.RingObserver> buildRingObservers(final T objectTarget) {
    final List<com.oblaria.ring.RingObserver> ringObservers =
        new ArrayList<com.oblaria.ring.RingObserver>();
    // The key decides routing: a Boolean posted under SERVICE_SETTING_REFRESH_FILTER reaches
    // receiveServiceSettingRefreshNotice, while a ModifyDoctorServiceCommand under
    // SERVICE_SETTING_REFRESH_FILTER_ADD reaches receiveServiceSettingNotice.
    ringObservers.add(new com.oblaria.ring.RingObserver<T, java.lang.Boolean>(objectTarget,"SERVICE_SETTING_REFRESH_FILTER",java.lang.Boolean.class,com.oblaria.ring.DispatchPolicy.DefaultPolicy,"receiveServiceSettingRefreshNotice") {
      @Override
      public void call(java.lang.Boolean refresh) {
        objectTarget.receiveServiceSettingRefreshNotice(refresh);
      }
    });
    ringObservers.add(new com.oblaria.ring.RingObserver<T, com.obribex.doctor.ui.entity.doctorservice.ModifyDoctorServiceCommand>(objectTarget,"SERVICE_SETTING_REFRESH_FILTER_ADD",com.obribex.doctor.ui.entity.doctorservice.ModifyDoctorServiceCommand.class,com.oblaria.ring.DispatchPolicy.DefaultPolicy,"receiveServiceSettingNotice") {
      @Override
      public void call(com.obribex.doctor.ui.entity.doctorservice.ModifyDoctorServiceCommand command) {
        objectTarget.receiveServiceSettingNotice(command);
      }
    });
    return ringObservers;
  }

  @Override
  public void bind(final T objectTarget) {
    com.oblaria.ring.RingRegistry.register(objectTarget, buildRingObservers(objectTarget));
  }

  @Override
  public void unbind(final T objectTarget) {
    com.oblaria.ring.RingRegistry.unregister(objectTarget);
  }
}
