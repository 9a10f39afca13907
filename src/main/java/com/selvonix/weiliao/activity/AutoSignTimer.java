package com.selvonix.weiliao.activity;

import android.os.CountDownTimer;

/**
 * The one-hour online countdown. When it runs out, uiHandler gets message 1 (see TimerTickHandler).
 */
class AutoSignTimer extends CountDownTimer {
    final MainActivity activity;

    AutoSignTimer(MainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Only the end of the hour matters; the ticks keep the timer alive on the main looper.
        if (activity.isFinishing()) {
            cancel();
        }
    }

    @Override
    public void onFinish() {
        activity.oneHourCountdown = null;
        activity.uiHandler.sendEmptyMessage(1);
    }
}
