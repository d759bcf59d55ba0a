/*
 * Type-level holder for several Interceptor annotations, kept at runtime so they can be read
 * through reflection.
 */
package com.obribex.commons.rest.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Interceptors {
	Interceptor[] value();
}
