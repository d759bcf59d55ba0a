/*
 * Callback contract for handing a value of type T back to a listener.
 */
package com.obribex.commons.module.video;

public interface Refresh<T> {

    void refresh(T t);

}
