package com.selvonix.weiliao.utils;

import android.app.Activity;
import android.view.HapticFeedbackConstants;
import android.view.SoundEffectConstants;
import android.view.View;

/**
 * Touch feedback for a tapped item: the click sound and a short haptic tick.
 */
public class ViewFeedbackUtil {

    public static void playFeedback(Activity activity, View view) {
        view.playSoundEffect(SoundEffectConstants.CLICK);
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }
}
