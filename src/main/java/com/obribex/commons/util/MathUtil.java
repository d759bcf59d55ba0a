package com.obribex.commons.util;

import java.math.BigDecimal;

public class MathUtil {

    /**
     * The value with the given number of decimals (rounded half up), or defaultValue when it is
     * null.
     */
    public static String transDouble2Str(Double value, int scale, String defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        return new BigDecimal(String.valueOf(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
