/*
 * Marks a no-argument method that PermissionUtils invokes by reflection when a permission request
 * with the same requestCode is denied.
 */
package com.obribex.commons.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface PermissionFailed {
    int requestCode();
}
