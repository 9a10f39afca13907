package com.selvonix.weiliao.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CloseActivityReceiver extends BroadcastReceiver {

	final OpenVIPActivity activity;

	CloseActivityReceiver(OpenVIPActivity openVIPActivity) {
		this.activity = openVIPActivity;
	}

	@Override
	public void onReceive(Context arg0, Intent arg1) {
		// Senders must put "colse" under data; a broadcast without that extra throws here.
		if (arg1.getStringExtra("data").equals("colse")) {
			activity.finish();
		}

	}
}
