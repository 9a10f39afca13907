/*
 * Handles a click on a chat message with game fields. While the message's click flag is "1", it
 * packs those fields and both users' identities into a packet for the main socket, then clears the
 * flag, stores the message and refreshes the list. Otherwise it shows a tips message.
 */
package com.selvonix.weiliao.adapter;

import android.view.View;

import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.model.Msg;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.PacketBuilder;

class MsgClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final Msg msg;


    MsgClickListener(ChatMessageAdapter adapter,Msg msg){
        this.adapter = adapter;
        this.msg = msg;
    }
    @Override
    public void onClick(View v) {
        if(msg.getsMsgIsClick().equals("1")){
            //告知后台点击结果
            Packet packet = new Packet();

            packet.pack(PacketBuilder.buildFriendPKTextPacket(adapter.activity, adapter.activity.myUid, adapter.activity.myAccount, adapter.activity.myPortrait, adapter.activity.myNickName,
                    adapter.activity.chatUid, adapter.activity.chatUserName, adapter.activity.chatPortrait, adapter.activity.chatNickName,
                    "1","" + msg.getsMsgMsgID(),msg.getsGameId(),msg.getsGameName(),msg.getsGameUrl()));
            if (MainActivity.instance.socketClient != null)
                MainActivity.instance.socketClient.send(packet);
            // The flag is cleared and saved even when no socket exists, so any later click takes
            // the else branch.
            msg.setsMsgIsClick("0");
            MainActivity.instance.getMessageStore().updateMsg(msg);
            adapter.notifyDataSetChanged();
        } else {
            adapter.activity.sendTipsMessage("已超过有效期");
        }
    }
}
