/*
 * Holds a nullable Integer header id, so an unset id stays null.
 */
package com.obribex.commons.entity;

public class BaseStickyRecyclerHeader {
    public Integer headerId;
}
