package com.selvonix.weiliao.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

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
     * Compares only day-of-month numbers. A difference of 0, 1 or 2 picks today, yesterday or the
     * day before, and any other value, including a negative one across a month boundary, shows the
     * full date.
     */
    public static String formatRelativeDate(long timeMillis) {
        SimpleDateFormat day=new SimpleDateFormat("dd");
        Date currentdate = new Date(System.currentTimeMillis());
        Date datadate = new Date(timeMillis);
        int lastDay = Integer.parseInt(day.format(currentdate));
        int newDay = Integer.parseInt(day.format(datadate));

        int days = 0;

        String dayOfMoth = "";
        // E.g. the 3rd against the 1st gives 2, while the 1st against the 31st gives -30.
        days = lastDay - newDay;
        switch (days) {
            case 0:
                dayOfMoth = "今天 " + formatTime(timeMillis);
                break;
            case 1:
                dayOfMoth = "昨天 " + formatTime(timeMillis);
                break;
            case 2:
                dayOfMoth = "前天 " + formatTime(timeMillis);
                break;
            default:
                dayOfMoth = formatDateTime(timeMillis);
                break;
        }

        return dayOfMoth;
    }
}
