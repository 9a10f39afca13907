/*
 * Refresh and load-more listener for friendXList. Each call sends an online-player request for
 * MainActivity.instance.roomName over its socket client and stops the list indicator at once,
 * without waiting for a reply. A refresh first clears friendList and requests "1".
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.widget.XListView;

class RoomRefreshListener implements XListView.IXListViewListener {
	final RoomActivity activity;
	
	RoomRefreshListener(final RoomActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLoadMore() {
		int size = activity.friendList.size();
		Packet packet = new Packet();
		// Load-more requests the current friendList size plus one. For example, 20 entries gives
		// "21".
		byte[] data = PacketBuilder.buildOnlinePlayPacket(activity, MainActivity.instance.roomName, String.valueOf(size + 1));
		packet.pack(data);
		MainActivity.instance.socketClient.send(packet);
		activity.friendXList.stopLoadMore();
	}
	
	@Override
	public void onRefresh() {
		if (activity.friendList != null) {
			activity.friendList.clear();
		}
		Packet packet = new Packet();
		byte[] data = PacketBuilder.buildOnlinePlayPacket(activity, MainActivity.instance.roomName, "1");
		packet.pack(data);
		MainActivity.instance.socketClient.send(packet);
		activity.friendXList.stopRefresh();
	}
}
