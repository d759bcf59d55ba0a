/*
 * Builds the event observers that connect CreateTeamActivity to RingRegistry, one per event tag: a
 * recovery package id, a team inquiry service result and a booking service status. Each observer
 * casts the incoming event object to its declared type and forwards it to the matching activity
 * method. bind registers the list keyed by the activity and unbind removes that activity's entry,
 * so bind must run before any of these events can reach it.
 */
package com.obribex.doctor.module.team.activity;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingObserver;
import com.oblaria.ring.SubscriberBinder;
import com.oblaria.ring.RingRegistry;
import com.obribex.doctor.ui.entity.doctorteam.DoctorTeamDetailVO;

import java.util.ArrayList;
import java.util.List;

public final class CreateTeamActivity_Ring<T extends CreateTeamActivity> implements SubscriberBinder<T> {
  public List<RingObserver> buildRingObservers(final T activity) {
    final List<RingObserver> subscriberList = new ArrayList<>();
    // The tag, the event class and the method name given here must agree with the cast in call; an
    // event of another class under this tag fails there with ClassCastException.
    subscriberList.add(new RingObserver(activity, "RECOVERY_PACKAGE_FILTER",
        Integer.class, DispatchPolicy.DefaultPolicy, "onReceiveRecoveryPackageRing") {
      @Override
      public void call(Object event) {
        onRecoveryPackageReceived((Integer)event);
      }

      public void onRecoveryPackageReceived(Integer packageId) {
        activity.onRecoveryPackageFilter(packageId);
      }
    });
    subscriberList.add(new RingObserver(activity, "TEAM_INQUIRY_FILTER",
        DoctorTeamDetailVO.ServiceInfoBean.class, DispatchPolicy.DefaultPolicy, "onReceiveInquiryServiceResult") {
      @Override
      public void call(Object event) {
        onInquiryServiceReceived((DoctorTeamDetailVO.ServiceInfoBean)event);
      }

      public void onInquiryServiceReceived(DoctorTeamDetailVO.ServiceInfoBean teamInquiryService) {
        activity.onReceiveInquiryServiceResult(teamInquiryService);
      }
    });
    subscriberList.add(new RingObserver(activity, "BOOKING_SERVICE_FILTER",
        DoctorTeamDetailVO.ServiceInfoBean.class, DispatchPolicy.DefaultPolicy, "onReceiveBookingServiceStatus") {
      @Override
      public void call(Object event) {
        onBookingServiceReceived((DoctorTeamDetailVO.ServiceInfoBean)event);
      }

      public void onBookingServiceReceived(DoctorTeamDetailVO.ServiceInfoBean serviceInfo) {
        activity.onReceiveBookingServiceStatus(serviceInfo);
      }
    });
    return subscriberList;
  }

  @Override
  public void bind(T activity) {
    RingRegistry.register(activity, buildRingObservers(activity));
  }

  @Override
  public void unbind(T activity) {
    RingRegistry.unregister(activity);
  }
}
