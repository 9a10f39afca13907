/*
 * Answers a game invitation when clicked. It builds a reply packet with type code "2", the
 * invitation's message id and its game id, name and URL, sends it on the main socket and marks the
 * stored message answered.
 */
package com.selvonix.weiliao.adapter;

import android.view.View;

import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.model.Msg;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.PacketBuilder;

class GameInviteClickListener implements View.OnClickListener {
	final ChatMessageAdapter adapter;
	final Msg msg;

	GameInviteClickListener(ChatMessageAdapter adapter, Msg msg) {
		this.adapter = adapter;
		this.msg = msg;
	}

	@Override
	public void onClick(View v) {
		// Only a flag of "1" can be answered, and clearing it after sending makes later clicks
		// show the expiry tip.
		if(msg.getsMsgIsClick().equals("1")) {  
			Packet packet = new Packet();
			packet.pack(PacketBuilder.buildFriendPKTextPacket(adapter.activity, 
					adapter.activity.myUid, adapter.activity.myAccount, adapter.activity.myPortrait, adapter.activity.myNickName, 
					adapter.activity.chatUid, adapter.activity.chatUserName, adapter.activity.chatPortrait, adapter.activity.chatNickName, 
					"2", msg.getsMsgMsgID()+"", msg.getsGameId(), msg.getsGameName(), msg.getsGameUrl()));
			// Without a socket the invite is left unhandled, so it can be answered again
			// later.
			if (MainActivity.instance.socketClient == null) {
				return;
			}
			MainActivity.instance.socketClient.send(packet);
			// Unlike the friend replies, a successful send shows no tip; the refreshed adapter is
			// the only visible result.
			msg.setsMsgIsClick("0");
			MainActivity.instance.getMessageStore().updateMsg(msg);
			adapter.notifyDataSetChanged();
		}else {
			adapter.activity.sendTipsMessage("已超过有效期");
		}
	}
}
