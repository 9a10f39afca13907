/*
 * Sends a game invitation to one friend. The room and game details come from the static
 * MainActivity.instance, the friend's uid, level, age and sex come from the Child, and the built
 * packet goes out over that instance's socketClient.
 */
package com.selvonix.weiliao.adapter;

import android.view.View;

import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.model.Child;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.widget.MToast;

class InviteClickListener implements View.OnClickListener {
    final ChildListAdapter childAdapter;
    final Child child;

    InviteClickListener(ChildListAdapter childAdapter, Child child) {
        this.childAdapter = childAdapter;
        this.child = child;
    }

    @Override
    public void onClick(View v) {
        // 组装邀请信息
        Packet packet = new Packet();
        // MainActivity.instance must be non-null at click time.
        packet.pack(PacketBuilder.buildInvitationPacket(childAdapter.activity,
                MainActivity.instance.gameId, MainActivity.instance.roomName,
                MainActivity.instance.roomTitle, MainActivity.instance.gameName,
                child.getUid(), child.getLevel(), MainActivity.instance.gameUrl, child.getAge(), child.getSex()));
        // 发送邀请信息
        MainActivity.instance.socketClient.send(packet);
        // The toast follows the send call directly; nothing here waits for a reply.
        MToast.show(childAdapter.activity, "邀请发送成功", 1000);
    }
}
