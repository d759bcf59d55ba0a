/*
 * Runtime parameter annotation that gives a required name and a default value, which is the empty
 * string unless set.
 */
package com.obribex.commons.rest.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface Param {

	 String name();

	 String defaultValue() default "";
}
