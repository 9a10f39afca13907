package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.view.View;

class OpenChatClickListener implements View.OnClickListener {
	final OtherPersonActivity activity;
	final String data;

	OpenChatClickListener(OtherPersonActivity otherPersonActivity, String content) {
		this.activity = otherPersonActivity;
		this.data = content;
	}

	/**
	 * Opens ChatActivity with action space_msg and the content under the data extra.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ChatActivity.class);
		intent.putExtra("data", data);
		intent.setAction("space_msg");
		activity.startActivity(intent);
	}

}
