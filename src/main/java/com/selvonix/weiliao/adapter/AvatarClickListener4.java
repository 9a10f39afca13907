/*
 * Opens the chat partner's personal space when an avatar is clicked, except for messages whose
 * sender user name equals one fixed value; the click is logged either way.
 */
package com.selvonix.weiliao.adapter;

import android.view.View;

import com.selvonix.weiliao.model.Msg;
import com.selvonix.weiliao.utils.LogUtils;

class AvatarClickListener4 implements View.OnClickListener {
	final ChatMessageAdapter adapter;
	final Msg msg;

	AvatarClickListener4(ChatMessageAdapter adapter, Msg msg) {
		this.adapter = adapter;
		this.msg = msg;
	}

	@Override
	public void onClick(View v) {
		if (!msg.getsFromUserName().equals("12345678910")) {
			adapter.activity.openPersonalSpace();
		}
		LogUtils.logInfo("点击头像，需要进行跳转");
	}

}
