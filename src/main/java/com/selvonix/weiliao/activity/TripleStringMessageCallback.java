/*
 * Joins three strings with dashes and sends the result to a handler. Kind 1 tags the message 100,
 * and kind 2 tags it 101.
 */
package com.selvonix.weiliao.activity;

import android.os.Handler;
import android.os.Message;

import com.selvonix.weiliao.view.ThreeFieldCallback;

final class TripleStringMessageCallback implements ThreeFieldCallback {
	final int kind;

	final Handler handler;

	TripleStringMessageCallback(int kind, Handler handler) {
		this.kind = kind;
		this.handler = handler;
	}

	@Override
	public void onResult(String first, String second,
	                     String third) {
		// Example: "1990", "5" and "3" give "1990-5-3"; a null part appears as "null".
		String joined = first + "-" + second + "-" + third + "";

		Message message = new Message();

		// Any kind other than 1 or 2 sends the message with what left at 0.
		if (kind == 1) {
			message.what = 100;
		} else if (kind == 2) {
			message.what = 101;
		}

		message.obj = joined;
		handler.sendMessage(message);
	}
}
