/*
 * Draws random numbers and letter-and-digit texts from one shared SecureRandom.
 */
package com.obribex.commons.util;

import java.security.SecureRandom;

public class RandomUtil {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * A random number from 0 to max - 1.
     */
    public static int getRandom(int max) {
        // max must be positive; SecureRandom.nextInt throws IllegalArgumentException otherwise.
        return RANDOM.nextInt(max);
    }

    /**
     * A random text of letters and digits.
     */
    public static String generateString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is picked uniformly from the 62 in CHARS; length 0 gives an empty
            // text.
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
