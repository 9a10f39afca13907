/*
 * Accepts a pending friend request when clicked, unless the main activity's news fragment already
 * lists the chat partner as a friend. Acceptance sends a reply packet over the main socket and
 * marks the stored message answered, so the same request cannot be accepted twice.
 */
package com.selvonix.weiliao.adapter;

import android.view.View;

import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.model.Msg;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.PacketBuilder;

class AgreeFriendClickListener implements View.OnClickListener {
	final ChatMessageAdapter adapter;
	final Msg msg;

	AgreeFriendClickListener(ChatMessageAdapter adapter, Msg msg) {
		this.adapter = adapter;
		this.msg = msg;
	}

	@Override
	public void onClick(View v) {
		if(msg.getsMsgIsClick().equals("1")) { 
			// An existing friendship only shows a tip and leaves the flag at "1", so the request
			// stays answerable.
			if (MainActivity.instance.newsFragment.isFriend(adapter.activity.chatUid)) {
				adapter.activity.sendTipsMessage("你们已经是好友了");
			}else {
				Packet packet = new Packet();
				// The reply uses type code "3" plus the request's message id, and the trailing
				// fields are empty strings.
				packet.pack(PacketBuilder.buildChatFriendTextPacket(adapter.activity, 
						adapter.activity.myUid, adapter.activity.myAccount, adapter.activity.myPortrait, adapter.activity.myNickName, 
						adapter.activity.chatUid, adapter.activity.chatUserName, adapter.activity.chatPortrait, adapter.activity.chatNickName, 
						"3", msg.getsMsgMsgID()+"", "我已经同意你加为好友", "", "", "", "", "", "", ""));
				MainActivity.instance.socketClient.send(packet);
		
				msg.setsMsgIsClick("0");
				MainActivity.instance.getMessageStore().updateMsg(msg);
				adapter.notifyDataSetChanged();
				adapter.activity.sendTipsMessage("你已经同意加对方为好友");
			}
		
		}else {
			adapter.activity.sendTipsMessage("已超过有效期");
		}

	}

}
