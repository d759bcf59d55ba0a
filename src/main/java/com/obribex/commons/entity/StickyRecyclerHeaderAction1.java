/*
 * Adds one typed spare object to BaseStickyRecyclerHeader.
 */
package com.obribex.commons.entity;

public class StickyRecyclerHeaderAction1<T1> extends BaseStickyRecyclerHeader {
    public T1 optionalObject1;
}
