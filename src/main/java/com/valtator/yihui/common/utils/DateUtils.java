/*
 * Formats milliseconds as elapsed durations or as dates in the device's locale.
 */
package com.valtator.yihui.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Milliseconds as mm:ss, or HH:mm:ss from one hour on.
     */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        // Example: 3725000 ms is 3725 s, which prints "01:02:05"; 65000 ms prints "01:05".
        if (seconds >= 3600) {
            return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String formatTime(String pattern, long millis) {
        // A new formatter is built on each call, using the default locale and time zone.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String format(String pattern, long millis) {
        return formatTime(pattern, millis);
    }

    public static String formatDate(long millis) {
        return formatTime("yyyy-MM-dd", millis);
    }
}
