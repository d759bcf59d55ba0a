package com.oblaria.ring;

/**
 * One subscriber method of a target: the generated *_Ring binders build one per @Ring method,
 * with the filter, payload type and policy of its annotation, and call the method in call(E).
 *
 * @param <T> the subscriber type
 * @param <E> the event (payload) type
 */
public abstract class RingObserver<T, E> {

    private final T target;
    private final String filter;
    private final Class<E> type;
    private final DispatchPolicy policy;
    private final String methodName;

    public RingObserver(T target, String filter, Class<E> type, DispatchPolicy policy, String methodName) {
        this.target = target;
        this.filter = filter;
        this.type = type;
        this.policy = policy;
        this.methodName = methodName;
    }

    public abstract void call(E event);

    public T getTarget() {
        return target;
    }

    public String getFilter() {
        return filter;
    }

    public Class<E> getType() {
        return type;
    }

    public DispatchPolicy getPolicy() {
        return policy;
    }

    public String getMethodName() {
        return methodName;
    }
}
