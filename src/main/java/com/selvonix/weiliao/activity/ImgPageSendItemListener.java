/*
 * Sends the image on the viewer's current page to the friend tapped in the friend dialog. It reads
 * the friend's fields and the user's own details from shared preferences. MainActivity then builds
 * and stores an image message, which is sent over the socket. After that a task report is
 * submitted, a sent toast is shown, the chat session is saved, and the dialog closes. Every step
 * relies on MainActivity.instance being set.
 */
package com.selvonix.weiliao.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.selvonix.weiliao.model.Child;
import com.selvonix.weiliao.model.Msg;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.AesCipher;
import com.selvonix.weiliao.utils.LoginUtils;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.MToast;

import java.util.ArrayList;
import java.util.Date;


/**
 * 图片Page
 */
class ImgPageSendItemListener implements AdapterView.OnItemClickListener {
	final ImgPageActivity activity;
	ImgPageSendItemListener(ImgPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
		Child friend = activity.friendList.get(position);
		String friendUserName = friend.getUsername();
		String friendNickName = friend.getNick_name();
		String friendUid = friend.getUid();
		String friendPortrait = friend.getPortrait();
		
		String id = SharedPrefs.getString(activity, "uid");
		String mobile = SharedPrefs.getString(activity, "mobile");
		String nickName = SharedPrefs.getString(activity, "nick_name");
		String myPortrait = SharedPrefs.getString(activity, "portrait");
		// The id is the user's uid with the current millisecond time appended, so uid "42" at time
		// 1234567 gives "421234567".
		String msgId = id + new Date().getTime();

		Msg message = null;
		
		// The URL of the current page goes in as the message content.
		message = MainActivity.instance.buildAndStoreMessage(id, mobile, nickName, myPortrait, friendUid, friendUserName, friendNickName, friendPortrait, "", "", "","","","","", "1",msgId,"1","1","1",activity.urlArray.optString(activity.currentPage),"","");

		// msgList is created on first use and otherwise cleared, so it holds only this message.
		if (activity.msgList == null) {
			activity.msgList = new ArrayList<Msg>();
		} else {
			activity.msgList.clear();
		}
		activity.msgList.add(message);

		// The stored message also goes out as a 20023 chat packet.
		Packet packet = new Packet();
		packet.pack(PacketBuilder.buildChatFriendTextPacket(activity, message.getsFromUid(), message.getsFromUserName(), message.getsFromPortrait(), message.getsFromNickName(), message.getsToUid(), message.getsToUserName(),
				message.getsToPortrait(), message.getsToNickName(), message.getsMsgType(), message.getsMsgMsgID(), message.getsMsgContent(), message.getsGiftName(), message.getsGiftUrl(),
				message.getsGiftNum(), message.getsGameId(), message.getsGameName(), message.getsGameUrl(), message.getsGameIconUrl()));
		// Without a socket client the message is still stored and the session still saved, but no
		// packet is sent.
		if (MainActivity.instance.socketClient != null)
			MainActivity.instance.socketClient.send(packet);

		try {
			// The task payload is the current Unix time in seconds followed by fixed fields,
			// encrypted with AesCipher. Any failure is ignored, and the send still reports
			// success.
			LoginUtils.submitTask(activity, new AesCipher().encrypt(((int) (System.currentTimeMillis() / 1000)) + ",13,-1"));
		}catch (Exception e){
			
		}
		MToast.show(activity, "发送成功", Toast.LENGTH_SHORT);
		// The session preview text shows the picture placeholder, not the URL.
		MainActivity.instance.saveSession(friendUid, friendUserName, friendNickName, friendPortrait, "0", "0",
				"[图片]", "");
		activity.friendDialog.dismiss();
	}

}
