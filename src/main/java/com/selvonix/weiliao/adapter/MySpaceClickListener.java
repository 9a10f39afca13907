/*
 * Opens the current user's own personal space: the click starts PersonalSpaceActivity with
 * is_my_space set to "1" and no user id extra.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.activity.PersonalSpaceActivity;

class MySpaceClickListener implements View.OnClickListener {
	final ChatMessageAdapter adapter;

	MySpaceClickListener(ChatMessageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, PersonalSpaceActivity.class);
		intent.putExtra("is_my_space", "1");  // 自己的个人空间
		adapter.activity.startActivity(intent);
	}

}
