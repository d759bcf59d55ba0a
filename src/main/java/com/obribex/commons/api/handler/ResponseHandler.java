/*
 * Implements LogHandler with an empty handler, so every logged message and throwable is discarded.
 */
package com.obribex.commons.api.handler;

import com.obribex.commons.rest.impl.LogHandler;

public class ResponseHandler implements LogHandler {


    @Override
    public void handler(String message, Throwable e) {
    }

}
