/*
 * Dispatches messages sent to RoomChatActivity's handler by what code, for codes 1 to 4 only. 1
 * sends text, 2 reloads messages and logs any exception instead of throwing, 3 shows the message
 * list, and 4 sends an image by URL. Other codes are ignored.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.os.Message;

import com.selvonix.weiliao.adapter.RoomChatMsgAdapter;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.utils.LogUtils;

class RoomChatActivityHandler extends MyHandler {
	final RoomChatActivity activity;
	
	RoomChatActivityHandler(final RoomChatActivity activity, final Activity hostActivity) {
		super(hostActivity);
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			String content = (String) msg.obj;
			activity.sendTextMessage(content, false);
			break;
		case 2:
			try {
				activity.reloadMessages();
			} catch (Exception e) {
				LogUtils.logError("reloadMessages failed: " + e);
			}
			break;
		case 3:
			// The first code 3 attaches a new adapter over messages, and later ones only notify
			// it.
			if (activity.messageAdapter == null) {
				activity.messageAdapter = new RoomChatMsgAdapter(activity, activity.messages);
				activity.messageList.setAdapter(activity.messageAdapter);
			} else {
				activity.messageAdapter.notifyDataSetChanged();
			}
			break;
		case 4:
			String fileUrl = (String) msg.obj;
			LogUtils.logError(fileUrl);
			activity.sendImageMessage(fileUrl);
			break;
		}
	}
	
}
