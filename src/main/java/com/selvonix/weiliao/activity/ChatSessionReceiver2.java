/*
 * Handles a session-delete broadcast. For JSON type "2" it removes the conversation with the other
 * party from MainActivity.instance's session and message stores, between beginSessionUpdate and
 * refreshSessionList on the owner's news fragment. Other types are ignored, and malformed JSON
 * only prints a stack trace.
 */
package com.selvonix.weiliao.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvonix.weiliao.utils.SharedPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class ChatSessionReceiver2 extends BroadcastReceiver {
	final MainActivity activity;
	
	ChatSessionReceiver2(final MainActivity activity) { this.activity = activity; }

	@Override
	public void onReceive(Context context, Intent intent) {
		String data = intent.getStringExtra("data");
		try {
			JSONObject root = new JSONObject(data);

			String type = root.optString("type");

			// type == 2
			if (type.equals("2")) {

				this.activity.newsFragment.beginSessionUpdate();

				// 判断删除的是from_uid还是to_uid
				if (!root.optString("from_uid").equals(SharedPrefs.getStringOrDefault(MainActivity.instance, "uid"))) {

					// 删除Session的关键字
					MainActivity.instance.getSessionStore().deleteByChatUserUid(root.optString("from_uid"));

					// 删除Msg的关键字
					MainActivity.instance.getMessageStore().deleteMsgsByUid(root.optString("from_uid"));

				} else {
					// 删除Session的关键字
					MainActivity.instance.getSessionStore().deleteByChatUserUid(root.optString("to_uid"));

					// 删除Msg的关键字
					MainActivity.instance.getMessageStore().deleteMsgsByUid(root.optString("to_uid"));
				}

				this.activity.newsFragment.refreshSessionList();

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
