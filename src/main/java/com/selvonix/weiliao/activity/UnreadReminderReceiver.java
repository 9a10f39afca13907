/*
 * Saves the unread count from the broadcast's JSON under the feelingNotRead and
 * constellationNotRead preference keys, but only while the activity is not finishing.
 */
package com.selvonix.weiliao.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.SharedPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class UnreadReminderReceiver extends BroadcastReceiver {
	final MainActivity activity;
	
	UnreadReminderReceiver(final MainActivity activity) { this.activity = activity; }

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!this.activity.isFinishing()) {
			JSONObject root;
			try {
				LogUtils.logError("收到未读消息提醒");
				String data = intent.getStringExtra("data");
				root = new JSONObject(data);
				// A missing key gives an empty string, which is then saved under both keys;
				// malformed JSON saves nothing.
				String commentReadRecordCount = root.optString("commentReadRecordCount");
				// The count covers every category, so both feeds' unread bars show it.
				SharedPrefs.savePref(activity, "feelingNotRead", commentReadRecordCount);
				SharedPrefs.savePref(activity, "constellationNotRead", commentReadRecordCount);
			} catch (JSONException e) {}
		}
	}
}
