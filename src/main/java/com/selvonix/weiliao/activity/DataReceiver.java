/*
 * Forwards the broadcast's "data" string to MainActivity.handlePkResponse unless MyApp.isPkBusy is
 * set; the data is logged both before and after this check.
 */
package com.selvonix.weiliao.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvonix.weiliao.app.MyApp;
import com.selvonix.weiliao.utils.LogUtils;

class DataReceiver extends BroadcastReceiver {
	final MainActivity activity;
	
	DataReceiver(final MainActivity activity) { this.activity = activity; }

	@Override
	public void onReceive(Context context, Intent intent) {
		String data = intent.getStringExtra("data");
		LogUtils.logError(data.toString());
		if (MyApp.isPkBusy == false) {
			this.activity.handlePkResponse(intent.getStringExtra("data"));
		}
		LogUtils.logError(data.toString());
	}
}
