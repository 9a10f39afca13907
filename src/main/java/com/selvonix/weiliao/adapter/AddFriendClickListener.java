/*
 * Turns a tap on an add button into a friend-request packet sent over MainActivity's shared socket
 * client, then reports with a short toast. The sender's fields come from shared preferences and
 * the receiver's from the contact captured when the row was bound.
 */
package com.selvonix.weiliao.adapter;

import android.view.View;
import android.widget.Toast;

import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.model.Constact;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.MToast;

/**
 * Handles the "添加" button on status "2" rows: sends the friend request (20021, type "1") as the
 * signed-in user.
 */
class AddFriendClickListener implements View.OnClickListener {
	final ContactAdapter adapter;
	final Constact contact;

	AddFriendClickListener(ContactAdapter adapter, Constact contact) {
		this.adapter = adapter;
		this.contact = contact;
	}

	@Override
	public void onClick(View v) {
		// 添加
		try {
			Packet packet = new Packet();
			// The argument order is sender uid, mobile, portrait and nick name, then the contact's
			// uid, username, portrait and nick name, then the type.
			packet.pack(PacketBuilder.buildFriendTextPacket(adapter.context, SharedPrefs.getString(adapter.context, "uid"),
					SharedPrefs.getString(adapter.context, "mobile"), SharedPrefs.getString(adapter.context, "portrait"),
					SharedPrefs.getString(adapter.context, "nick_name"), contact.getUid(), contact.getUsername(),
					contact.getPortrait(), contact.getNick_name(), "1"));
			MainActivity.instance.socketClient.send(packet);
			// This toast only means send returned without throwing; no reply is awaited here.
			MToast.show(adapter.context, "添加好友已发送", Toast.LENGTH_SHORT);
		} catch (Exception e) {
			// Any exception while building or sending, including a null MainActivity.instance,
			// ends here with the failure toast.
			MToast.show(adapter.context, "添加好友失败", Toast.LENGTH_SHORT);
		}
	}
}
