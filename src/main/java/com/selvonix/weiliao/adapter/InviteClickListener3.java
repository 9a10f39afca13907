/*
 * Sends a game invitation for one friend row when its invite button is clicked. It builds the
 * packet from the friend's game id, uid, level, game url, age and sex together with the room name,
 * room title and game name held on MainActivity.instance. It then sends the packet over that
 * activity's socket client and shows a toast, so MainActivity.instance must be non-null when the
 * click happens.
 */
package com.selvonix.weiliao.adapter;

import android.view.View;

import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.model.Friend;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.widget.MToast;

/**
 * 邀请点击事件
 */
class InviteClickListener3 implements View.OnClickListener {

    final Friend friend;
    final FriendAdapter adapter;

    InviteClickListener3(FriendAdapter adapter, Friend friend) {
        this.adapter = adapter;
        this.friend = friend;
    }

    @Override
    public void onClick(View view) {
        Packet inviteMsg = new Packet();
        inviteMsg.pack(PacketBuilder.buildInvitationPacket(adapter.context, friend.getGame_id(), MainActivity.instance.roomName, MainActivity.instance.roomTitle,
                MainActivity.instance.gameName, friend.getUid(), friend.getLevel(), friend.getGame_url(),
                friend.getAge(), friend.getSex()));
        MainActivity.instance.socketClient.send(inviteMsg);
        MToast.show(adapter.context, "邀请发送成功", 1000);
    }
}
