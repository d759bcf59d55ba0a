/*
 * Builds RestResponse objects either from a response body and its headers, or from a failure code
 * and message.
 */
package com.obribex.commons.rest;

import java.util.List;
import java.util.Map;

public interface ResultGenerator {
	public RestResponse createResponse(String responseBody,
			Map<String, List<String>> headers);

	public RestResponse createFailedResponse(String code, String message);
}
