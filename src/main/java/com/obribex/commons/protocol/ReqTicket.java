/*
 * Contract for a request handle that exposes cancle, redo and the map of the request's parameters.
 */
package com.obribex.commons.protocol;

import java.util.Map;

public interface ReqTicket {

    public void cancle();

    public void redo();

    Map<String, Object> getRequestParameters();
}
