/*
 * Countdown for the resend-code button. Each tick shows the whole seconds left. On finish the
 * button is enabled again, relabelled, and given back its blue background.
 */
package com.selvonix.weiliao.activity;

import android.os.CountDownTimer;

import com.selvonix.weiliao.R;

class RegisterCountDownTimer extends CountDownTimer {
	final RegisterActivity activity;

	RegisterCountDownTimer(RegisterActivity activity, long millisInFuture,
	                       long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.sendCodeButton.setEnabled(true);
		activity.sendCodeButton.setText(activity.getString(R.string.resend));
		// 重新获取验证码的时候背景图也要切换回去
		activity.sendCodeButton
				.setBackgroundResource(R.drawable.shixin_button_bluestyle);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// The cast applies before the division: 119999 ms becomes 119, because integer division
		// drops the remainder.
		activity.sendCodeButton.setText((int) millisUntilFinished / 1000 + "秒后获取");
	}
}
