/*
 * Lets a view report whether its content can still scroll upward.
 */
package com.obribex.commons.ui;

public interface CanScrollUp {
    public boolean canScrollUp ();

}
