/*
 * Binds the scheduler activity's four bus handlers. Each RingObserver pairs a filter string and
 * payload class with a direct call to the matching onReceive method, using the default dispatch
 * policy. bind registers the observer list under the subscriber in RingRegistry, and unbind
 * removes the subscriber. Filter names and payload types must stay in step with the @Ring
 * annotations, since observers are matched on them.
 */
package com.obribex.commons.ui.activity.calendar;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingObserver;
import com.oblaria.ring.SubscriberBinder;
import com.oblaria.ring.RingRegistry;
import com.obribex.commons.entity.BookingService;

import java.util.ArrayList;
import java.util.List;

public final class SchedulerActivity_Ring<T extends SchedulerActivity> implements SubscriberBinder<T> {
    /**
     * Builds a fresh list on each call, one observer per handler, each holding the given
     * subscriber.
     */
    public List<RingObserver> buildRingObservers(final T object) {
        List<RingObserver> ringObservers = new ArrayList<>();
        ringObservers.add(new RingObserver<T, BookingService>(object, "SCHEDULE_COUNT_FILTER", BookingService.class, DispatchPolicy.DefaultPolicy, "onReceiveScheduleCountRing") {
            @Override
            public void call(BookingService bookingService) {
                object.onReceiveScheduleCountRing(bookingService);
            }
        });
        ringObservers.add(new RingObserver<T, BookingService>(object, "SCHEDULE_TIME_FILTER", BookingService.class, DispatchPolicy.DefaultPolicy, "onReceiveScheduleTimeRing") {
            @Override
            public void call(BookingService bookingService) {
                object.onReceiveScheduleTimeRing(bookingService);
            }
        });
        ringObservers.add(new RingObserver<T, BookingService>(object, "DELETE_SCHEDULE_FILTER", BookingService.class, DispatchPolicy.DefaultPolicy, "onReceiveDeleteScheduleRing") {
            @Override
            public void call(BookingService bookingService) {
                object.onReceiveDeleteScheduleRing(bookingService);
            }
        });
        // The day click observer takes a String payload; the other three take a BookingService.
        ringObservers.add(new RingObserver<T, String>(object, "DAY_ITEM_CLICK_FILTER", String.class, DispatchPolicy.DefaultPolicy, "onReceiveItemClickRing") {
            @Override
            public void call(String s) {
                object.onReceiveItemClickRing(s);
            }
        });
        return ringObservers;
    }

    @Override
    public void bind(T suber) {
        RingRegistry.register(suber, buildRingObservers(suber));
    }

    @Override
    public void unbind(T suber) {
        RingRegistry.unregister(suber);
    }
}
