/*
 * Drives the send-code button's countdown on the first password-recovery screen. Each tick shows
 * the remaining whole seconds followed by "秒后获取". When it finishes, the button is re-enabled with
 * its original text and blue background.
 */
package com.selvonix.weiliao.activity;

import android.os.CountDownTimer;
import com.selvonix.weiliao.R;

class CaptchaCountDownTimer extends CountDownTimer {

    final FindPwd1Activity activity;

    CaptchaCountDownTimer(FindPwd1Activity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.sendCodeButton.setEnabled(true);
        activity.sendCodeButton.setText(activity.getString(R.string.get_code));
        activity.sendCodeButton.setBackgroundResource(R.drawable.shixin_button_bluestyle);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates: 119,600 ms left shows 119.
        String text = ((int) millisUntilFinished / 1000) + "秒后获取";
        activity.sendCodeButton.setText(text);
    }
}
