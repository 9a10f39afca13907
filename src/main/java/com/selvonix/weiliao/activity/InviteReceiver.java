/*
 * Opens InviteDialogActivity with the broadcast's "data" extra copied over, but only while neither
 * MyApp.isInviteBlocked nor MyApp.isPkBusy is set; otherwise the invite is dropped.
 */
package com.selvonix.weiliao.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvonix.weiliao.app.MyApp;

class InviteReceiver extends BroadcastReceiver {
	final MainActivity activity;
	
	InviteReceiver(final MainActivity activity) { this.activity = activity; }

	@Override
	public void onReceive(Context context, Intent intent) {
		if (MyApp.isInviteBlocked == false && MyApp.isPkBusy == false) {
			Intent inviteIntent = new Intent(this.activity.activity, InviteDialogActivity.class);
			inviteIntent.putExtra("data", intent.getStringExtra("data"));
			
			this.activity.startActivity(inviteIntent);
		}
	}
}
