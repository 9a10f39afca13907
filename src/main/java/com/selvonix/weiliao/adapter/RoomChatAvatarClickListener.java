/*
 * Handles a tap on an avatar in the room chat list by handing the sender uid of the message bound
 * to that row to the activity's requestLookUser.
 */
package com.selvonix.weiliao.adapter;

import android.view.View;

import com.selvonix.weiliao.model.RoomMsg;
import com.selvonix.weiliao.utils.LogUtils;

class RoomChatAvatarClickListener implements View.OnClickListener {

    final RoomChatMsgAdapter adapter;
    final RoomMsg msg;

    RoomChatAvatarClickListener(RoomChatMsgAdapter adapter, RoomMsg msg) {
        this.adapter = adapter;
        this.msg = msg;
    }

    @Override
    public void onClick(View v) {
        LogUtils.logInfo("点击头像，需要进行跳转");
        adapter.activity.requestLookUser(
                msg.getRoom_sender_uid());
    }
}
