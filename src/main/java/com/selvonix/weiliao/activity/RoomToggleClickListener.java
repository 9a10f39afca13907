/*
 * Toggles RoomActivity's noticePanel. Closing it only hides it. Opening it first clears friendList
 * and sends an online-player request with "1" for the current room over MainActivity's socket
 * client, then shows it, so the list is fetched again on every open.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.PacketBuilder;

class RoomToggleClickListener implements View.OnClickListener {
	final RoomActivity activity;
	
	RoomToggleClickListener(final RoomActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.noticePanel.getVisibility() == View.VISIBLE) {
			activity.noticePanel.setVisibility(View.GONE);
		} else {
			if (activity.friendList != null) {
				activity.friendList.clear();
			}
			Packet packet = new Packet();
			byte[] data = PacketBuilder.buildOnlinePlayPacket(activity, MainActivity.instance.roomName, "1");
			packet.pack(data);
			MainActivity.instance.socketClient.send(packet);
			activity.noticePanel.setVisibility(View.VISIBLE);
		}
	}
}
