/*
 * Base list bean with a header id and an untyped spare object.
 */
package com.obribex.commons.entity;

import java.io.Serializable;

public class StickyRecyclerHeaderBean implements Serializable {
    public Integer headerId;
    public Object optionalObject;
}
