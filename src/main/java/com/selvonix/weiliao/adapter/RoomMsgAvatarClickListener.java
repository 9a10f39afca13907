/*
 * Handles a tap on an avatar in the room message list by passing the sender uid of the message
 * bound to that row to the activity's openPersonalSpace.
 */
package com.selvonix.weiliao.adapter;

import android.view.View;

import com.selvonix.weiliao.model.RoomMsg;
import com.selvonix.weiliao.utils.LogUtils;

class RoomMsgAvatarClickListener implements View.OnClickListener {

    final RoomMsgAdapter adapter;
    final RoomMsg msg;

    RoomMsgAvatarClickListener(RoomMsgAdapter adapter, RoomMsg msg) {
        this.adapter = adapter;
        this.msg = msg;
    }

    @Override
    public void onClick(View v) {
        LogUtils.logInfo("点击头像，需要进行跳转");
        adapter.activity.openPersonalSpace(
                msg.getRoom_sender_uid());
    }
}
