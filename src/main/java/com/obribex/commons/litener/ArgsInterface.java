/*
 * Serializable contract that supplies a string argument and a click handler returning a boolean.
 */
package com.obribex.commons.litener;

import java.io.Serializable;

public interface ArgsInterface extends Serializable {
    public String getArg();

    public boolean onClick();
}
