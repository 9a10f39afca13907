package com.selvonix.weiliao.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class DateFormatter {
    /**
     * Two-digit year and 24-hour clock, in the default time zone and locale.
     */
    public static String formatDateTime(long timeMillis) {
        return new SimpleDateFormat("yy-MM-dd HH:mm").format(new Date(timeMillis));
    }

    public static String formatTime(long timeMillis) {
        return new SimpleDateFormat("HH:mm").format(new Date(timeMillis));
    }

    /**
     * Compares calendar days in the default time zone. A difference of 0, 1 or 2 picks today,
     * yesterday or the day before, and any other value, including a negative one for a future time,
     * shows the full date.
     */
    public static String formatRelativeDate(long timeMillis) {
        Date currentdate = new Date(System.currentTimeMillis());
        Date datadate = new Date(timeMillis);
        int lastDay = localDay(currentdate.getTime());
        int newDay = localDay(datadate.getTime());

        int days = 0;

        String formatted = "";
        // E.g. the 3rd against the 1st gives 2, and the 1st against the 31st of the month before gives 1.
        days = lastDay - newDay;
        switch (days) {
            case 0:
                formatted = "今天 " + formatTime(timeMillis);
                break;
            case 1:
                formatted = "昨天 " + formatTime(timeMillis);
                break;
            case 2:
                formatted = "前天 " + formatTime(timeMillis);
                break;
            default:
                formatted = formatDateTime(timeMillis);
                break;
        }

        return formatted;
    }

    private static int localDay(long timeMillis) {
        return (int) ((timeMillis + TimeZone.getDefault().getOffset(timeMillis)) / (24L * 60 * 60 * 1000));
    }
}
