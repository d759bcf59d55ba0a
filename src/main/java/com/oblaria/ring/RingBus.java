/*
 * Binds and unbinds subscriber objects through binder classes found by a naming convention, and
 * forwards filtered registrations to RingRegistry. register and unregister resolve a binder for
 * the subscriber's runtime class, searching up its superclass chain and caching the result per
 * class, then call bind or unbind on it. A class with no binder anywhere below the framework
 * classes gets a binder that does nothing.
 */
package com.oblaria.ring;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * access the Ring to bind, unbind or register subscribers
 * 创建自动生成的代理类，并完成依赖注入
 *
 */
public class RingBus {

    /**
     * Per-class binder cache, filled by findBinder for both found and inherited results.
     */
    private static final Map<Class<?>, SubscriberBinder<Object>> subscriberCache = new LinkedHashMap<>();
    private static final SubscriberBinder<Object> NULL_BINDER = new SubscriberBinder<Object>() {
        @Override
        public void bind(Object subscriber) {
        }

        @Override
        public void unbind(Object subscriber) {
        }
    };
    /**
     * Starts from the compile-time constant; setDebug changes it at runtime to print lookup
     * traces.
     */
    private static boolean debugEnabled = RingConstants.DEBUG_ENABLED;

    public static void setDebug(boolean enable) {
        debugEnabled = enable;
    }

    /**
     * 在当前对象中，在能获取到上下文的地方声明调用
     *
     * @param subscriber 当前订阅者
     */
    public static void register(Object subscriber) {
        // Any exception, including one from a null subscriber, is printed rather than thrown to
        // the caller.
        try {
            SubscriberBinder<Object> binder = findBinder(subscriber.getClass());
            binder.bind(subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void unregister(Object subscriber) {
        try {
            SubscriberBinder<Object> binder = findBinder(subscriber.getClass());
            binder.unbind(subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static SubscriberBinder<Object> findBinder(Class<?> targetClass)
            throws IllegalAccessException, InstantiationException {
        SubscriberBinder<Object> subscriberBinder = subscriberCache.get(targetClass);

        if (subscriberBinder != null) {
            if (debugEnabled) {
                System.out.println("RingSubscriber: HIT: Cached in RingBus subscribe map.");
            }
            return subscriberBinder;
        }
        String targetName = targetClass.getName();
        // Classes under android. or java. end the search; they are not cached themselves, but the
        // subclass that led here stores NULL_BINDER.
        if (targetName.startsWith("android.") || targetName.startsWith("java.")) {
            if (debugEnabled) {
                System.out.println("RingSubscriber: MISS: Reached framework class. Abandoning search.");
            }
            // 黑名单提前返回
            return NULL_BINDER;
        }
        try {
            // 注意：目标类和自动生成代理类，应该在同一个包内
            Class<?> binderClass = Class.forName(targetName + RingConstants.BINDER_SUFFIX);//加载指定的类
            subscriberBinder = (SubscriberBinder<Object>) binderClass.newInstance();//获取类的实例
            if (debugEnabled) {
                System.out.println("RingSubscriber: HIT: Loaded RingBus binder class.");
            }
        } catch (ClassNotFoundException e) {
            // 未找到的话，再向父类继续查找。
            if (debugEnabled) {
                System.out.println("RingSubscriber: Not found. Trying superclass " + targetClass.getSuperclass().getName());
            }
            // Recurses upward, e.g. MyActivity with no MyActivity_Ring tries its superclass; each
            // level caches whatever the deeper call returned.
            subscriberBinder = findBinder(targetClass.getSuperclass());
        }
        subscriberCache.put(targetClass, subscriberBinder);
        return subscriberBinder;
    }

    public static void registerDefault(Object event) {
        RingBus.registerFilter(RingConstants.DEFAULT_FILTER_NAME, event);
    }

    public static void registerFilter(String filter, Object event) {
        // A null or empty filter falls back to the default filter name.
        RingRegistry.getInstance().register(TextUtils.isEmpty(filter) ?
                RingConstants.DEFAULT_FILTER_NAME : filter, event);
    }
}
