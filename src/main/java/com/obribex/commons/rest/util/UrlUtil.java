/*
 * Validation hook whose valid method returns true for any string, including null.
 */
package com.obribex.commons.rest.util;

public class UrlUtil {

    public static boolean valid(String urlStr) {
        return true;
    }

}
