/*
 * Handles a tap on a chat message. If the message's click flag is "1", it builds a friend PK text
 * packet and sends it through the main activity's socket client. The packet uses both users' ids,
 * names and portraits, the message id and the game details. Any other flag shows an expiry tip
 * instead.
 */
package com.selvonix.weiliao.adapter;

import android.view.View;

import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.model.Msg;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.PacketBuilder;

class MessageClickListener2 implements View.OnClickListener {

    final ChatMessageAdapter owner;
    final Msg msg;

    MessageClickListener2(ChatMessageAdapter owner, Msg msg) {
        this.owner = owner;
        this.msg = msg;
    }

    @Override
    public void onClick(View v) {
        if (msg.getsMsgIsClick().equals("1")) {
            Packet packet = new Packet();
            packet.pack(PacketBuilder.buildFriendPKTextPacket(owner.activity, owner.activity.myUid, owner.activity.myAccount, owner.activity.myPortrait, owner.activity.myNickName,
                    owner.activity.chatUid, owner.activity.chatUserName, owner.activity.chatPortrait, owner.activity.chatNickName, "0"
                    , msg.getsMsgMsgID() + "", msg.getsGameId(), msg.getsGameName(), msg.getsGameUrl()));

            // When the socket client is null, the packet is built but nothing is sent and no tip
            // appears.
            if (MainActivity.instance.socketClient != null) {
                MainActivity.instance.socketClient.send(packet);
            }
        } else {
            owner.activity.sendTipsMessage("已超过有效期");
        }
    }

}
