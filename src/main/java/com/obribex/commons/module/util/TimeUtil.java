package com.obribex.commons.module.util;

import java.util.Locale;

/**
 * Readable play times.
 */
public class TimeUtil {

    /** A duration in ms as "mm:ss", or "h:mm:ss" from one hour on; 75000 gives "01:15". */
    public static String durationToString(long durationMs) {
        long totalSeconds = Math.max(0, durationMs) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }
}
