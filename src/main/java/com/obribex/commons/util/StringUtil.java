/*
 * Formats text with String.format in the device's default locale, so numbers follow local
 * conventions.
 */
package com.obribex.commons.util;

import java.util.Locale;

public class StringUtil {

    /**
     * String.format in the default locale.
     */
    public static String format(String format, Object... args) {
        return String.format(Locale.getDefault(), format, args);
    }
}
