/*
 * Dialog button handler that sends a friend-deletion chat packet over the main socket for the
 * Child held by its FriendLongClickListener. It only acts when the stored login status is "1". It
 * builds the packet from the user's own profile in SharedPrefs and the target child's profile,
 * sends it, logs it and shows a toast.
 */
package com.selvonix.weiliao.adapter;

import android.content.DialogInterface;
import android.widget.Toast;

import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.MToast;

import java.util.Date;

class DeleteFriendListener implements DialogInterface.OnClickListener {
    /**
     * Source of both the adapter (whose activity provides preferences and the toast) and the child
     * to delete.
     */
    final FriendLongClickListener parent;

    DeleteFriendListener(FriendLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With any other status the click does nothing, with no packet and no toast.
        if ("1".equals(SharedPrefs.getString(parent.childAdapter.activity, "status"))) {
            String uid = SharedPrefs.getStringOrDefault(parent.childAdapter.activity, "uid");
            String mobile = SharedPrefs.getStringOrDefault(parent.childAdapter.activity, "mobile");
            String selfPortrait = SharedPrefs.getStringOrDefault(parent.childAdapter.activity, "portrait");
            String selfNickName = SharedPrefs.getStringOrDefault(parent.childAdapter.activity, "nick_name");
            String toUid = parent.child.getUid();
            String toUserName = parent.child.getUsername();
            String toPortrait = parent.child.getPortrait();
            String toNickName = parent.child.getNick_name();
            Long now = new Date().getTime();
            // The message id joins the sender uid with the current millisecond time; uid "1001" at
            // 12345 ms gives "100112345".
            String msgId = uid + now;
            Packet packet = new Packet();
            // Message type "6" is passed with all trailing optional fields empty.
            packet.pack(PacketBuilder.buildChatFriendTextPacket(parent.childAdapter.activity, uid, mobile, selfPortrait
                    , selfNickName, toUid, toUserName, toPortrait, toNickName, "6", msgId, "", "", ""
                    , "", "", "", "", ""));
            // MainActivity.instance and its socketClient are dereferenced directly, so both must
            // exist when the dialog is confirmed.
            MainActivity.instance.socketClient.send(packet);
            LogUtils.logInfo("删除好友消息：" + packet.toString());
            MToast.show(parent.childAdapter.activity, "删除好友已发送", Toast.LENGTH_SHORT);
        }
    }
}
