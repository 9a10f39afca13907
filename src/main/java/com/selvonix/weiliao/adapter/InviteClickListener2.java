/*
 * Click handler that sends a game invitation (message type "5") to the captured Child over the
 * main socket and then shows a confirmation toast. The game id, name, URL and pending text come
 * from the current MainActivity instance. The sender's uid, mobile, portrait and nickname come
 * from SharedPrefs.
 */
package com.selvonix.weiliao.adapter;

import android.view.View;

import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.model.Child;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.MToast;

import java.util.Date;

class InviteClickListener2 implements View.OnClickListener {
    final ChildListAdapter2 adapter;
    final Child child;

    InviteClickListener2(ChildListAdapter2 adapter, Child child) {
        this.adapter = adapter;
        this.child = child;
    }

    @Override
    public void onClick(View v) {
        // The message id is the sender uid followed by this millisecond time, the same scheme
        // DeleteFriendListener uses.
        Long time = new Date().getTime();
        String msgId = SharedPrefs.getStringOrDefault(adapter.activity, "uid") + time;
        Packet packet = new Packet();
        // Unlike the delete path, no login status is checked here; MainActivity.instance must
        // exist, since its game fields and socket are read directly.
        packet.pack(PacketBuilder.buildChatFriendTextPacket(adapter.activity, SharedPrefs.getStringOrDefault(adapter.activity, "uid")
                , SharedPrefs.getStringOrDefault(adapter.activity, "mobile"), SharedPrefs.getStringOrDefault(adapter.activity, "portrait")
                , SharedPrefs.getStringOrDefault(adapter.activity, "nick_name"), child.getUid(), child.getUsername(), child.getPortrait()
                , child.getNick_name(), "5", msgId, "", "", ""
                , "", MainActivity.instance.gameId, MainActivity.instance.gameName, MainActivity.instance.gameUrl, MainActivity.instance.pendingText));
        MainActivity.instance.socketClient.send(packet);
        // The third argument is passed straight to MToast.show as its duration.
        MToast.show(adapter.activity, "邀请发送成功", 1000);
    }
}
