/*
 * Runtime annotation that names one class through value and can be placed on a method or a type.
 */
package com.obribex.commons.rest.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.METHOD, ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface Interceptor {
	 Class<?> value();
}
