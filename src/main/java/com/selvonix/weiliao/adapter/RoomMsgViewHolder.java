/*
 * Caches one room_msg_item row's child views for RoomMsgAdapter, which fills them once on
 * inflation and reads them back from the row's tag when the row is reused.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvonix.weiliao.widget.CircleImageView;

class RoomMsgViewHolder {

    //主界面聊天头像
    CircleImageView avatar;
    /**
     * Gets the user's stored portrait on every bind, whichever side the message is on.
     */
    CircleImageView ownAvatar;
    TextView senderName;
    LinearLayout incomingContainer;
    ImageView incomingImage;
    ImageView incomingExtraImage;
    TextView incomingText;
    RelativeLayout outgoingContainer;
    TextView outgoingText;
    ImageView incomingEmoticon;
    ImageView outgoingEmoticon;
    ImageView outgoingImage;
    ImageView outgoingExtraImage;
    TextView timeText;
    RelativeLayout rootLayout;
    final RoomMsgAdapter adapter;

    RoomMsgViewHolder(RoomMsgAdapter adapter){
        this.adapter = adapter;
    }

}
