/*
 * Response carrying only the request id returned when a call is started.
 */
package com.obribex.commons.entity.response;

public class CallingServiceRep {
    public String requestId;
}
