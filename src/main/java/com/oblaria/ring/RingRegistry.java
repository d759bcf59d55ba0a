package com.oblaria.ring;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the observers of every registered subscriber and posts events to them. The generated
 * *_Ring binders add a target's observers on bind and remove them all on unbind (under the
 * several names below); RingBus.registerFilter posts an event to the observers of that filter
 * whose payload type accepts it.
 */
public class RingRegistry {

    private static final RingRegistry INSTANCE = new RingRegistry();

    /**
     * Observers per subscriber, in registration order.
     */
    private final Map<Object, List<RingObserver>> observers = new LinkedHashMap<>();

    private RingRegistry() {
    }

    public static RingRegistry getInstance() {
        return INSTANCE;
    }

    public static void addObserver(Object target, RingObserver observer) {
        if (target == null || observer == null) {
            return;
        }
        synchronized (RingRegistry.class) {
            List<RingObserver> list = INSTANCE.observers.get(target);
            if (list == null) {
                list = new ArrayList<>();
                INSTANCE.observers.put(target, list);
            }
            list.add(observer);
        }
    }

    public static void addObservers(Object target, List<RingObserver> list) {
        if (list == null) {
            return;
        }
        for (RingObserver observer : list) {
            addObserver(target, observer);
        }
    }

    public static void register(Object target, RingObserver observer) {
        addObserver(target, observer);
    }

    public static void register(Object target, List<RingObserver> list) {
        addObservers(target, list);
    }

    public static void registerAll(Object target, List<RingObserver> list) {
        addObservers(target, list);
    }

    public static void bind(Object target, RingObserver observer) {
        addObserver(target, observer);
    }

    public static void bind(Object target, List<RingObserver> list) {
        addObservers(target, list);
    }

    public static void add(Object target, List<RingObserver> list) {
        addObservers(target, list);
    }

    /**
     * Drops every observer of the target, so no event reaches it afterwards.
     */
    public static void removeObservers(Object target) {
        if (target == null) {
            return;
        }
        synchronized (RingRegistry.class) {
            INSTANCE.observers.remove(target);
        }
    }

    public static void removeObserver(Object target) {
        removeObservers(target);
    }

    public static void unregister(Object target) {
        removeObservers(target);
    }

    public static void unbind(Object target) {
        removeObservers(target);
    }

    public static void remove(Object target) {
        removeObservers(target);
    }

    /**
     * Posts the event to the observers registered for this filter whose payload type accepts it,
     * each through the dispatcher of its policy.
     */
    public void register(String filter, final Object event) {
        List<RingObserver> matched = new ArrayList<>();
        synchronized (RingRegistry.class) {
            for (List<RingObserver> list : observers.values()) {
                for (RingObserver observer : list) {
                    if (TextUtils.equals(filter, observer.getFilter())
                            && observer.getType() != null && observer.getType().isInstance(event)) {
                        matched.add(observer);
                    }
                }
            }
        }
        for (final RingObserver observer : matched) {
            EventDispatcher.getInstance().dispatch(observer.getPolicy(), new Runnable() {
                @Override
                public void run() {
                    observer.call(event);
                }
            });
        }
    }
}
