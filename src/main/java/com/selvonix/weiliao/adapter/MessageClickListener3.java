package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.model.Msg;

import org.json.JSONArray;

/**
 * Chat row tap: a picture message opens the image pager on its single URL; other rows do nothing.
 */
class MessageClickListener3 implements View.OnClickListener {
	final ChatMessageAdapter adapter;
	final int position;
	final Msg msg;

	MessageClickListener3(ChatMessageAdapter adapter, int position, Msg msg) {
		this.adapter = adapter;
		this.position = position;
		this.msg = msg;
	}

	@Override
	public void onClick(View v) {
		if ("1".equals(msg.getsMsgType())) {
			JSONArray array = new JSONArray();
			array.put(msg.getsMsgContent());
			Intent intent = new Intent("com.selvonix.weiliao.ACTION_IMGPAGE");
			// The array holds only this picture, so the pager starts at its page 0.
			intent.putExtra("position", "0");
			intent.putExtra("url", array.toString());
			adapter.activity.startActivity(intent);
		}
	}
}
