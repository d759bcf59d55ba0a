/*
 * Rounds doubles, sorts integers into numbered bands, and parses strings into numbers. Each method
 * is static and keeps no state. The parsers return -1 for null, empty or unparseable text, so a
 * parsed "-1" looks the same as a failure.
 */
package com.obribex.commons.util;

import android.text.TextUtils;

import java.math.BigDecimal;

public class NumberUtil {

    /**
     * BigDecimal.valueOf goes through the double's shortest decimal string, so 2.675 stays 2.675
     * rather than its binary expansion, and HALF_UP at precision 2 then gives 2.68. A negative
     * precision rounds left of the point, so round(1234.0, -2) gives 1200.0.
     */
    public static double round(double value, int precision) {
        BigDecimal bigDecimal =   BigDecimal.valueOf(value);
        bigDecimal = bigDecimal.setScale(precision, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue();
    }


    /**
     * Only the first band includes its lower bound, so the bands are 0..40 → 1, 41..60 → 2 and
     * 61..100 → 3. For example, 40 gives 1 and 41 gives 2. Negative numbers and numbers above 100
     * fall through to 0.
     */
    public static int numScopes(int num) {
        int startRange = 0;
        int endRange = 0;
        int scopes = 0;
        startRange = 0;
        endRange = 40;
        if (num >= startRange && num <= endRange) {scopes = 1;return scopes;}
        startRange = 40;
        endRange = 60;
        if (num > startRange && num <= endRange) {scopes = 2;return scopes;}
        startRange = 60;
        endRange = 100;
        if (num > startRange && num <= endRange) {scopes = 3;return scopes;}
        return scopes;
    }

    /**
     * Uses the same band scheme with smaller bounds: 0..2 → 1, 3 → 2, 4..5 → 3, and anything else
     * → 0.
     */
    public static int numScopes1(int num) {
        int startRange = 0;
        int endRange = 0;
        int scopes = 0;
        startRange = 0;
        endRange = 2;
        if (num >= startRange && num <= endRange) {scopes = 1;return scopes;}
        startRange = 2;
        endRange = 3;
        if (num > startRange && num <= endRange) {scopes = 2;return scopes;}
        startRange = 3;
        endRange = 5;
        if (num > startRange && num <= endRange) {scopes = 3;return scopes;}
        return scopes;
    }


    /**
     * Text such as "12.5", " 7" or "3000000000" (beyond int range) throws NumberFormatException
     * and yields -1. The isEmpty guard keeps null away from parseInt.
     */
    public static int strToInt(String num){
        int res = -1;
        if(!TextUtils.isEmpty(num)){
            try {
                res =  Integer.parseInt(num);
            } catch (NumberFormatException e) {
                res = -1;
            }
        }
        return res;
    }

    public static long strToLong(String num){
        long res = -1;
        if(!TextUtils.isEmpty(num)){
            try {
                res =  Long.parseLong(num);
            } catch (NumberFormatException e) {
                res = -1;
            }
        }
        return res;
    }

    /**
     * Double.parseDouble tolerates surrounding whitespace and accepts "NaN" and "Infinity", so
     * those come back as real values rather than -1.
     */
    public static double strToDouble(String num){
        double res = -1;
        if(!TextUtils.isEmpty(num)){
            try {
                res =  Double.parseDouble(num);
            } catch (NumberFormatException e) {
                res = -1;
            }
        }
        return res;
    }

    public static float strToFloat(String num){
        float res = -1;
        if(!TextUtils.isEmpty(num)){
            try {
                res =  Float.parseFloat(num);
            } catch (NumberFormatException e) {
                res = -1;
            }
        }
        return res;
    }

}
