/*
 * Pairs a value with a selection flag, which is false unless a constructor is given one. The
 * constructors are package-private, so WrapperUtil in this package creates the instances.
 */
package com.obribex.commons.entity.wrapper;

public class Wrapper<T> {
    public T data;
    public boolean isSelected = false;

    Wrapper(T data) {
        this.data = data;
    }

    Wrapper(boolean isSelected, T data) {
        this.isSelected = isSelected;
        this.data = data;
    }
}
