/*
 * Starts a chat with the viewed profile from the JSON object captured at construction. Fields are
 * read with optString, so a missing key does not throw. The server key nick_name is passed on as
 * nickname, and isGiftBarrage is set to "not".
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.view.View;

import org.json.JSONObject;

class OpenChatClickListener implements View.OnClickListener {
	final OtherPersonActivity activity;
	final JSONObject data;

	OpenChatClickListener(OtherPersonActivity otherPersonActivity, JSONObject content) {
		this.activity = otherPersonActivity;
		this.data = content;
	}

	/**
	 * Opens ChatActivity with action space_msg and the profile's uid, username, nickname and portrait.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ChatActivity.class);
		intent.putExtra("uid", data.optString("uid"));
		intent.putExtra("username", data.optString("username"));
		intent.putExtra("nickname", data.optString("nick_name"));
		intent.putExtra("portrait", data.optString("portrait"));
		intent.putExtra("isGiftBarrage", "not");
		intent.setAction("space_msg");
		activity.startActivity(intent);
	}

}
