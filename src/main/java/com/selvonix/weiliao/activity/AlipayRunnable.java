/*
 * Runs a blocking PayTask payment for the order string and hands the raw result to the activity's
 * handler as a message with what 4, the code that PayHandler reads as a pay result.
 */
package com.selvonix.weiliao.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayRunnable implements Runnable {
	final NetGameActivity activity;
	final String orderInfo;

	AlipayRunnable(NetGameActivity activity, String orderInfo) {
		this.activity = activity;
		this.orderInfo = orderInfo;
	}

	public void run() {
		PayTask payTask = new PayTask(activity);
		String result = payTask.pay(orderInfo, true);
		Message msg = new Message();
		msg.what = 4;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}
}
