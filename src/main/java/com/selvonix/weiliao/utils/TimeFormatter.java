package com.selvonix.weiliao.utils;

import java.util.Locale;

/**
 * Formats a game clock (elapsed or remaining milliseconds) as "mm:ss". The four names are the
 * ones the game screens call; they all do the same.
 */
public class TimeFormatter {

    public static String formatTime(long millis) {
        long totalSeconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }

    public static String format(long millis) {
        return formatTime(millis);
    }

    public static String formatDuration(long millis) {
        return formatTime(millis);
    }

    public static String formatMillis(long millis) {
        return formatTime(millis);
    }
}
