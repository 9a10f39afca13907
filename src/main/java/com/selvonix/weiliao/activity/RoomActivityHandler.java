/*
 * Dispatches messages sent to RoomActivity's handler by their what code. 1 sends msg.obj as text,
 * 2 reloads room messages and logs any exception, 3 shows the message list, 4 sends an image by
 * the URL in msg.obj, 5 rebuilds the friend list adapter and 7 toasts a send failure. Any other
 * code does nothing.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.os.Message;
import android.widget.Toast;

import com.selvonix.weiliao.adapter.ChildListAdapter2;
import com.selvonix.weiliao.adapter.RoomMsgAdapter;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.MToast;

class RoomActivityHandler extends MyHandler {
	
	final RoomActivity activity;
	
	RoomActivityHandler(final RoomActivity activity, final Activity hostActivity) {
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
				activity.reloadRoomMessages();
			} catch (Exception e) {
				LogUtils.logError("reloadRoomMessages failed: " + e);
			}
			break;
		case 3:
			// The adapter is built on the first code 3 and then kept. Later code 3 messages only
			// notify it that roomMessages changed.
			if (activity.msgAdapter == null) {
				activity.msgAdapter = new RoomMsgAdapter(activity, activity.roomMessages);
				activity.msgList.setAdapter(activity.msgAdapter);
			} else {
				activity.msgAdapter.notifyDataSetChanged();
			}
			break;
		case 4:
			String fileUrl = (String) msg.obj;
			LogUtils.logError(fileUrl);
			activity.sendImageMessage(fileUrl);
			break;
		case 5:
			activity.chatAdapter = new ChildListAdapter2(activity, activity.childList);
			activity.friendListView.setAdapter(activity.chatAdapter);
			break;
		case 7:
			MToast.show(activity, "发送失败", Toast.LENGTH_SHORT);
			break;
		default:
			break;
		}
	}
	
}
