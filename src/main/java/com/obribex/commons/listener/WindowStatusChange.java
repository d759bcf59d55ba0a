/*
 * Callback reporting whether a window is currently present.
 */
package com.obribex.commons.listener;

public interface WindowStatusChange {
    void windowChange(boolean hasWindow);
}
