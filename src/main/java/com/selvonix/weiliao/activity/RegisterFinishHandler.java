/*
 * Handler for the registration-finish screen. On message 100 it writes the string in msg.obj into
 * the birthday text view; other messages are ignored.
 */
package com.selvonix.weiliao.activity;

import android.os.Handler;
import android.os.Message;

class RegisterFinishHandler extends Handler {
	final RegisterFinish activity;

	RegisterFinishHandler(RegisterFinish activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 100: {
				String birthdayText;
				// msg.obj must be a String; any other type throws ClassCastException.
				birthdayText = (String) msg.obj;
				activity.birthdayText.setText(birthdayText.toString());
				break;
			}
			default:
				break;
		}
	}
}
