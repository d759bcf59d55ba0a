package com.obribex.commons.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks and masks of phone numbers and numeric input.
 */
public class PhoneUtil {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern NUMERIC = Pattern.compile("^\\d+(\\.\\d+)?$");

    /**
     * An 11-digit mainland mobile number starting with 1.
     */
    public static boolean isMobileNO(String mobile) {
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile).matches();
    }

    /**
     * A non-negative number, e.g. "12" or "12.5".
     */
    public static boolean isNumeric(String str) {
        return !TextUtils.isEmpty(str) && NUMERIC.matcher(str).matches();
    }

    /**
     * A mobile number with its middle four digits masked, e.g. 138****5678; other text as it is.
     */
    public static String getSecPhone(String phone) {
        if (!isMobileNO(phone)) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
