/*
 * Formats milliseconds as zero-padded minutes and seconds, dropping any leftover milliseconds.
 * 3,661,000 gives 61:01, since minutes are not capped.
 */
package com.kwad.sdk.utils;

import java.util.Locale;

public final class TimeFormatUtils {
    private TimeFormatUtils() {
    }

    /** Milliseconds as "mm:ss": 75000 gives "01:15". */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
