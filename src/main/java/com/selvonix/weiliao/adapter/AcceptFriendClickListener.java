/*
 * Sends a refusal to a pending friend request when clicked. A reply packet goes out on the main
 * activity's socket, and the message is then marked answered so the button only works once.
 */
package com.selvonix.weiliao.adapter;

import android.view.View;

import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.model.Msg;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.PacketBuilder;

class AcceptFriendClickListener implements View.OnClickListener {
	final ChatMessageAdapter adapter;
	final Msg msg;

	AcceptFriendClickListener(ChatMessageAdapter adapter, Msg msg) {
		this.adapter = adapter;
		this.msg = msg;
	}

	@Override
	public void onClick(View v) {
		if(msg.getsMsgIsClick().equals("1")) { 
			Packet packet = new Packet();
			// The reply carries type code "7" and the request's message id, and the trailing
			// fields are empty strings.
			packet.pack(PacketBuilder.buildChatFriendTextPacket(adapter.activity, 
					adapter.activity.myUid, adapter.activity.myAccount, adapter.activity.myPortrait, adapter.activity.myNickName, 
					adapter.activity.chatUid, adapter.activity.chatUserName, adapter.activity.chatPortrait, adapter.activity.chatNickName, 
					"7", msg.getsMsgMsgID()+"", "我已经拒绝你加为好友", "", "", "", "", "", "", ""));
			MainActivity.instance.socketClient.send(packet);
	
			// Setting the flag to "0" and saving it through the message store sends every later
			// click to the expiry tip branch.
			msg.setsMsgIsClick("0");
			MainActivity.instance.getMessageStore().updateMsg(msg);
			adapter.notifyDataSetChanged();
			adapter.activity.sendTipsMessage("你已经拒绝加对方为好友");
		}else {
			adapter.activity.sendTipsMessage("已超过有效期");
		}
	}

}
