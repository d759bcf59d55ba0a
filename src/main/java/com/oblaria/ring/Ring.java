package com.oblaria.ring;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Mark an event method, identify its filter & dispatch policy.
 * Example:
 * <pre>{@code
 * @Ring(filter = "filter1", policy = DispatchPolicy.DefaultPolicy)
 * public void onCheckUpdate(String type) {
 *
 * }
 * }</pre>
 *
 */

@Retention(RetentionPolicy.CLASS)
@Target({ ElementType.METHOD })
public @interface Ring {
    // Same name that registerDefault uses and that registerFilter falls back to for a null or
    // empty filter.
    String filter() default RingConstants.DEFAULT_FILTER_NAME;

    DispatchPolicy policy() default DispatchPolicy.DefaultPolicy;
}
