/*
 * Callback that reports a window focus change as a boolean.
 */
package com.obribex.commons.litener;

public interface WindowStatusChange {
    public void windowChange(boolean hasFocus);
}
