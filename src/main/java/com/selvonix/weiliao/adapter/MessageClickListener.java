package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.model.RoomMsg;

import org.json.JSONArray;

/**
 * position and msg are captured when the row is bound.
 */
class MessageClickListener implements View.OnClickListener {
	int position;
	RoomMsg msg;
	final MessageAdapter adapter;

	public MessageClickListener(MessageAdapter adapter, int position, RoomMsg msg) {
		this.adapter = adapter;
		this.position = position;
		this.msg = msg;
	}

	@Override
	public void onClick(View v) {
		String url = msg.getRoom_msg();
		// Only picture messages react. The single URL is wrapped in a JSON array, so "a.jpg"
		// becomes ["a.jpg"], and the pager starts at its page 0.
		if (msg.getRoom_msg_type().equals("1")) {
			JSONArray array = new JSONArray();
			array.put(url);
			Intent intent = new Intent("com.selvonix.weiliao.ACTION_IMGPAGE");
			intent.putExtra("position", "0");
			intent.putExtra("url", array.toString());

			adapter.activity.startActivity(intent);
		}
	}
}
