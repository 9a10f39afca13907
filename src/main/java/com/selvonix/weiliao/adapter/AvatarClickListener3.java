/*
 * Click handler for a message avatar: it logs the tap, then asks the adapter's ChatView to show
 * the user who sent the captured message.
 */
package com.selvonix.weiliao.adapter;

import android.view.View;

import com.selvonix.weiliao.model.RoomMsg;
import com.selvonix.weiliao.utils.LogUtils;

class AvatarClickListener3 implements View.OnClickListener {
	final RoomMsg msg;
	final MessageAdapter adapter;

	AvatarClickListener3(MessageAdapter adapter, RoomMsg msg) {
		this.adapter = adapter;
		this.msg = msg;
	}

	@Override
	public void onClick(View v) {
		LogUtils.logInfo("点击头像，需要进行跳转");
		adapter.chatView.lookUser(msg.getRoom_sender_uid());
	}
}
