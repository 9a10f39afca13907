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
		// Senders must put "colse" under data; a broadcast without that extra is ignored.
		if ("colse".equals(arg1.getStringExtra("data"))) {
			activity.finish();
		}

	}
}
