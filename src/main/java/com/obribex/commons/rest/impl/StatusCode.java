/*
 * Negative string codes from -7001 to -7004 for parse errors, missing network, timeouts and
 * aborts.
 */
package com.obribex.commons.rest.impl;

public class StatusCode {

    public static final String ERROR_PARSER = "-7002";

    public static final String NO_NETWORK = "-7001";

    public static final String TIMEOUT = "-7003";

    public static final String ABORT = "-7004";


}
