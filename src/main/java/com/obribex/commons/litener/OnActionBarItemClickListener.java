/*
 * Click callback with two type parameters that passes an item and an associated field.
 */
package com.obribex.commons.litener;

/**
 * 点击item事件
 */
public interface OnActionBarItemClickListener<T, F> {
    void onItemClick(T item, F itemField);
}
