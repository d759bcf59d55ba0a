/*
 * Runs the bus path under Robolectric. Registering a Subscriber goes through Subscriber_Ring,
 * which puts two observers on the "KEY" filter, one for String and one for Integer. The test posts
 * a String, an Integer and a String on another filter. It checks that each subscriber got exactly
 * the matching events, then unregisters one subscriber and checks that only the other still
 * receives.
 */
package com.oblaria.ring;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * RingBus finds a subscriber's generated binder by name, and RingRegistry delivers a posted event
 * only to the observers of that filter whose payload type accepts it, until unregister.
 */
@RunWith(RobolectricTestRunner.class)
public class RingBusCoreTest {

    public static class Subscriber {
        /**
         * Deliveries are recorded in arrival order, so the counts expose both duplicates and
         * misses.
         */
        final List<String> texts = new ArrayList<>();
        final List<Integer> numbers = new ArrayList<>();

        void onText(String text) {
            texts.add(text);
        }

        void onNumber(Integer number) {
            numbers.add(number);
        }
    }

    /**
     * Written as the generated binders are: one observer per @Ring method.
     */
    public static final class Subscriber_Ring<T extends Subscriber> implements SubscriberBinder<T> {
        @Override
        public void bind(final T target) {
            List<RingObserver> observers = new ArrayList<>();
            // Both observers share the "KEY" filter; the String.class and Integer.class arguments
            // are what keep 7 out of onText and "hello" out of onNumber.
            observers.add(new RingObserver<T, String>(target, "KEY", String.class, DispatchPolicy.DefaultPolicy, "onText") {
                @Override
                public void call(String param) {
                    target.onText(param);
                }
            });
            observers.add(new RingObserver<T, Integer>(target, "KEY", Integer.class, DispatchPolicy.DefaultPolicy, "onNumber") {
                @Override
                public void call(Integer param) {
                    target.onNumber(param);
                }
            });
            // All observers of one target are registered together, and unbind removes them by that
            // target alone.
            RingRegistry.register(target, observers);
        }

        @Override
        public void unbind(T target) {
            RingRegistry.unregister(target);
        }
    }

    @Test
    public void deliversByFilterAndTypeUntilUnregistered() {
        Subscriber first = new Subscriber();
        Subscriber second = new Subscriber();
        RingBus.register(first);
        RingBus.register(second);

        RingBus.registerFilter("KEY", "hello");
        RingBus.registerFilter("KEY", 7);
        RingBus.registerFilter("OTHER_KEY", "not for them");

        // Each count is exactly 1, which shows that the "OTHER_KEY" post reached neither method.
        assertEquals(1, first.texts.size());
        assertEquals("hello", first.texts.get(0));
        assertEquals(1, first.numbers.size());
        assertEquals(Integer.valueOf(7), first.numbers.get(0));
        assertEquals(1, second.texts.size());

        RingBus.unregister(first);
        RingBus.registerFilter("KEY", "again");

        // first stays at one text after unregister, while second goes on to two.
        assertEquals(1, first.texts.size());
        assertEquals(2, second.texts.size());
        // second is unregistered as well, so its observers are not left registered once the test
        // ends.
        RingBus.unregister(second);
    }
}
