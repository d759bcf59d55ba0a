/*
 * Marks a no-argument method that PermissionUtils invokes by reflection once every permission for
 * the matching requestCode is granted, or when no check is needed.
 */
package com.obribex.commons.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface PermissionSuccess {
    int requestCode();
}
