/*
 * Resends a chat message when clicked. All of the stored message's fields are packed into a new
 * packet and sent on the main socket. A fresh record with the same id is then saved with status
 * "1" and added to the shared message list, and the chat screen reloads.
 */
package com.selvonix.weiliao.adapter;

import android.view.View;

import com.selvonix.weiliao.activity.ChatActivity;
import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.app.MyApp;
import com.selvonix.weiliao.model.Msg;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.PacketBuilder;

import java.util.Date;

class ResendClickListener implements View.OnClickListener {

	final ChatMessageAdapter adapter;
	final Msg msg;

	ResendClickListener(ChatMessageAdapter adapter, Msg msg) {
		this.adapter = adapter;
		this.msg = msg;
	}

	@Override
	public void onClick(View view) {
		// 重发消息
		Packet packet = new Packet();
		packet.pack(PacketBuilder.buildChatFriendTextPacket(adapter.activity,msg.getsFromUid(), msg.getsFromUserName(), msg.getsFromPortrait(), msg.getsFromNickName(), 
				msg.getsToUid(), msg.getsToUserName(), msg.getsToPortrait(), msg.getsToNickName(), msg.getsMsgType(), msg.getsMsgMsgID(),
				msg.getsMsgContent(), msg.getsGiftName(), msg.getsGiftUrl(), msg.getsGiftNum(), msg.getsGameId(), msg.getsGameName(), 
				msg.getsGameUrl(), msg.getsGameIconUrl()));
		MainActivity.instance.socketClient.send(packet);
		
		// The new record holds only the id and status when the store call runs; the time is set
		// afterwards, and no other fields are filled.
		Msg msgToResend = new Msg();
		// 先设置消息id
		msgToResend.setsMsgMsgID(msg.getsMsgMsgID());
		// 再设置消息状态
		msgToResend.setsMsgStatus("1");
		// 在数据库里更新这条记录的状态
		MainActivity.instance.getMessageStore().updateMsg(msgToResend);
		// 更新内存里消息的时间
		msgToResend.setsMsgTime(new Date().getTime() + "");
		// 重发时还需要在加入到msgs里面，然后重新加载所有消息
		MyApp.msgList.add(msgToResend);
		ChatActivity.instance.reloadMessages();

	}

}
