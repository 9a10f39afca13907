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
	public void onReceive(Context context, Intent intent) {
		// Senders must put "colse" under data; a broadcast without that extra is ignored.
		if ("colse".equals(intent.getStringExtra("data"))) {
			activity.finish();
		}

	}
}
