/*
 * Opens the image page for a room chat picture: the stored URL is wrapped in a one-element JSON
 * array string and sent through an implicit intent action.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.model.RoomMsg;

import org.json.JSONArray;

class RoomChatImageClickListener implements View.OnClickListener {
    final RoomChatMsgAdapter adapter;
    int position;
    RoomMsg msg;

    public RoomChatImageClickListener(RoomChatMsgAdapter adapter, int position, RoomMsg msg) {
        this.adapter = adapter;
        this.position = position;
        this.msg = msg;
    }

    @Override
    public void onClick(View v) {
        String content = msg.getRoom_msg();
        // Only type "1" (picture) messages react; text and emoticon views share this listener and
        // do nothing on click.
        if (msg.getRoom_msg_type().equals("1")) {

            JSONArray msgArray = new JSONArray();
            msgArray.put(content);
            // 向大图播放页面跳转
            Intent imgIntent = new Intent("com.selvonix.weiliao.ACTION_IMGPAGE");
            // The array holds only this picture, so the pager starts at its page 0.
            imgIntent.putExtra("position","0");
            imgIntent.putExtra("url", msgArray.toString());
            adapter.activity.startActivity(imgIntent);
        }
    }
}
