/*
 * Serializable contract for a clickable item that reports a click result and a string argument.
 */
package com.obribex.commons.listener;

import java.io.Serializable;

public interface ArgsInterface extends Serializable {

    boolean onClick();

    String getArg();

}
