/*
 * Vibrates the device for the given number of milliseconds, using the activity's Vibrator system
 * service.
 */
package com.selvonix.weiliao.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

/**
 * 震动管理类
 */
public class VibrationUtil {

    public static void vibrate(Activity context, long milliseconds) {
        Vibrator vibrator=(Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
        // Requires the VIBRATE permission in the manifest; without it, Android throws a
        // SecurityException.
        vibrator.vibrate(milliseconds);
    }

}
