/*
 * Extracts values from text with regular expressions. It pulls out the first six-character
 * alphanumeric code, reads the width number from an "@<n>w" suffix, and strips angle-bracket tags.
 * The first two share matcher, which returns the first whole match or null.
 */
package com.obribex.commons.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegUtil {

    /**
     * The lookarounds reject runs longer than six characters. "code ab12CD." yields "ab12CD", but
     * "abc1234567" yields null.
     */
    private static final String VERIFY_CODE_PATTERN = "(?<![a-zA-Z0-9])([a-zA-Z0-9]{6})(?![a-zA-Z0-9])";
    private static final String FONT_PATTERN = "<[^>]*>";
    private static final String ALI_PIC_SUFFIX = "@([1-9][0-9]{1,3})w"; //xxx@640w
    private static final int VERIFY_CODE_LENGTH = 6;

    public static String getVerifyCode(String inputStr) {
        return matcher(inputStr, VERIFY_CODE_PATTERN);
    }

    public static Integer getAliPicSuffixParam(String inputStr) {
        String result = matcher(inputStr, ALI_PIC_SUFFIX);
        Integer wString = null;
        if (result != null) {
            try {
                // Drops the leading '@' and the trailing 'w', so "@640w" becomes "640" and then
                // 640.
                wString = Integer.valueOf(result.substring(1, result.length() - 1));
            } catch (Exception e) {

            }
        }
        return wString;
    }

    public static String getFontText(String inputStr) {
        if (!TextUtils.isEmpty(inputStr)) {
            Pattern pFont = Pattern.compile(FONT_PATTERN);
            Matcher fontMatcher = pFont.matcher(inputStr);
            return fontMatcher.replaceAll("");
        }
        // Null or empty input returns null rather than an empty string.
        return null;
    }

    private static String matcher(String content, String patternStr) {
        String result = null;
        if (!(TextUtils.isEmpty(content) || TextUtils.isEmpty(patternStr))) {
            // The pattern is compiled again on every call.
            Pattern p = Pattern.compile(patternStr);
            Matcher m = p.matcher(content);
            if (m.find()) {
                result = m.group(0);
            }
        }
        return result;
    }

}
