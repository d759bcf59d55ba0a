/*
 * Adds a second typed slot; the first type parameter, T2, types optionalObject2.
 */
package com.obribex.commons.entity;

public class StickyRecyclerHeaderAction2<T2, T1> extends StickyRecyclerHeaderAction1<T1> {
    public T2 optionalObject2;
}
