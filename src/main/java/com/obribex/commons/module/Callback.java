/*
 * Single-method callback that hands a result of type T to the caller.
 */
package com.obribex.commons.module;

public interface Callback<T> {
    void callback(T data);
}
