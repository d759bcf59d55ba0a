package com.oblaria.ring;

/**
 * Define custom binder function
 *
 * @param <T> custom subscriber generated type
 */
public interface SubscriberBinder<T> {
    /**
     * RingBus.register calls this with the subscriber itself, and RingBus.unregister calls unbind.
     */
    void bind(T t);

    void unbind(T t);
}
