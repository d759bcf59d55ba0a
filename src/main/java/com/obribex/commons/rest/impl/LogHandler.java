/*
 * Receives a log message together with its associated Throwable.
 */
package com.obribex.commons.rest.impl;

public interface LogHandler {
     void handler(String message, Throwable e);
}
