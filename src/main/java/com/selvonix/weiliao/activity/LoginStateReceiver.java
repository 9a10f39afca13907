/*
 * Reacts to a login-result broadcast whose boolean isLoginSuccess defaults to false when absent.
 * On failure it saves status "0", stops the heartbeat task and timer, and resets the home and
 * profile views to a guest state. On success, if a uid is stored and status is "1", it opens
 * stores in a database named after the uid and clears room and world messages. It then signals the
 * main handler with what 10 and starts the heartbeat. isStarted and the heartbeat fields are
 * shared with MainActivity.
 */
package com.selvonix.weiliao.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.database.MsgDao;
import com.selvonix.weiliao.database.RoomMsgDao;
import com.selvonix.weiliao.database.SessionDao;
import com.selvonix.weiliao.database.WorldMsgDao;
import com.selvonix.weiliao.utils.SharedPrefs;

import java.util.Timer;

class LoginStateReceiver extends BroadcastReceiver {
	final MainActivity activity;
	
	LoginStateReceiver(final MainActivity activity) { this.activity = activity; }

	@Override
	public void onReceive(Context context, Intent intent) {
		boolean isLoginSuccess = intent.getBooleanExtra("isLoginSuccess", false);

		if (!isLoginSuccess) {
			SharedPrefs.savePref(MainActivity.instance, "status", "0");

			// The task is cancelled before the timer, and both are nulled, so a later successful
			// login builds fresh ones.
			if (this.activity.heartbeatTask != null) {
				this.activity.heartbeatTask.cancel();
				this.activity.heartbeatTask = null;
			}
			if (this.activity.heartbeatTimer != null) {
				this.activity.heartbeatTimer.cancel();
				this.activity.heartbeatTimer = null;
			}
			this.activity.isStarted = false;
			
			this.activity.homepageFragment.topLayout.setVisibility(View.GONE);
			this.activity.homepageFragment.middleLayout.setVisibility(View.GONE);
			this.activity.profileFragment.experienceText.setText("0/0");
			this.activity.profileFragment.coinsText.setText("0");
			this.activity.profileFragment.diamondText.setText("0");
			this.activity.profileFragment.achievementDot.setVisibility(View.GONE);
			this.activity.profileFragment.nameText.setText("游客");
			this.activity.profileFragment.levelText.setText("0");
			
			this.activity.profileFragment.avatarView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.touxiang));
			this.activity.profileFragment.sexAgeLayout.setVisibility(View.GONE);
		} else {
			// isStarted is cleared first, so the check at the end always reaches the timer setup;
			// a timer that still exists is kept, and no second one is made.
			this.activity.isStarted = false;
			if (!"".equals(SharedPrefs.getString(this.activity, "uid")) &&
					"1".equals(SharedPrefs.getString(MainActivity.instance, "status"))) {
				if (MainActivity.instance != null) {
					// For a stored uid of 1001 the name is huba_1001, so each user gets separate
					// stores.
					String dbName;
					if ("".equals(SharedPrefs.getString(context, "uid"))) {
						dbName = "huba_weiliao";
					} else {
						dbName = "huba_" + SharedPrefs.getString(context, "uid");
					}
					MainActivity.instance.setMessageStore(new MsgDao(context, dbName));
					
					MainActivity.instance.setWorldMsgStore(new WorldMsgDao(context, dbName));
					MainActivity.instance.setRoomMsgStore(new RoomMsgDao(context, dbName));
					
					MainActivity.instance.setSessionStore(new SessionDao(context, dbName));
					
					MainActivity.instance.getRoomMsgStore().deleteAll();
					
					MainActivity.instance.getWorldMsgStore().deleteAll();
					MainActivity.instance.mainHandler.sendEmptyMessage(10);
				}
				if (!this.activity.isStarted) {
					if (this.activity.heartbeatTimer == null) {
						this.activity.heartbeatTimer = new Timer(true);
						if (this.activity.heartbeatTask == null) {
							this.activity.createHeartbeatTask();
							// The first beat comes after 1 second, then one every 15 seconds;
							// Timer(true) runs its tasks on a daemon thread.
							this.activity.heartbeatTimer.schedule(this.activity.heartbeatTask, 1000L, 15000L);
						}
					}
					this.activity.isStarted = true;
				}
			}
		}
	}
}
