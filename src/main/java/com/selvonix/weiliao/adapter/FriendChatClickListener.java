/*
 * Opens ChatActivity for the recommended friend at a fixed list position. It reads that friend's
 * username, uid, nickname and portrait from the adapter's friendList when the button is tapped,
 * not when the row was bound.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.activity.ChatActivity;

/**
 * 推荐好友界面聊天按钮点击监听
 */

class FriendChatClickListener implements View.OnClickListener {
    final RecommendFriendAdapter adapter;
    final int position;

    FriendChatClickListener(RecommendFriendAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, ChatActivity.class);
        intent.putExtra("username", adapter.friendList.get(position).getUsername());
        intent.putExtra("uid", adapter.friendList.get(position).getUid());
        intent.putExtra("nickname", adapter.friendList.get(position).getNick_name());
        intent.putExtra("portrait", adapter.friendList.get(position).getPortrait());
        // These two extras and the space_msg action are fixed values sent with every chat opened
        // from this list.
        intent.putExtra("isGiftBarrage", "liaoyiliao");
        intent.putExtra("barrageContent", "dd");
        intent.setAction("space_msg");
        adapter.context.startActivity(intent);
    }
}
