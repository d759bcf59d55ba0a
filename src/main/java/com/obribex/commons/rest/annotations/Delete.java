/*
 * Runtime method annotation carrying a required path value, an HTTPS flag that defaults to false
 * and a timeout that defaults to -1.
 */
package com.obribex.commons.rest.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Delete {
	boolean useHttps() default false;
	long timeout() default -1;
	String value();
	
}
