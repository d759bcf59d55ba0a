/*
 * Service result callback: success gets a string-to-string map, and fail gets a code and a
 * message.
 */
package com.obribex.commons.listener;

import java.util.Map;

public interface ServiceCallback {
    void success(Map<String,String> imMessageSn );
    void fail(String code,String message );
}
