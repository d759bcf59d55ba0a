/*
 * One boxed pay flag, so it can be true, false or null when unset.
 */
package com.obribex.commons.entity;

public class EBPayed {
    public Boolean pay;
}
