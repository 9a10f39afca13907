package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.model.WorldMsg;

import org.json.JSONArray;

/**
 * World message tap: a picture message (type "1") opens the image pager on its URL; text and
 * location messages do nothing.
 */
class WorldMsgClickListener implements View.OnClickListener {
    final WorldMsgAdapter adapter;
    final WorldMsg msg;

    WorldMsgClickListener(WorldMsgAdapter adapter, int position, WorldMsg msg) {
        this.adapter = adapter;
        this.msg = msg;
    }

    @Override
    public void onClick(View v) {
        if ("1".equals(msg.getType())) {
            // The page takes a JSON array of URLs, here with one element.
            JSONArray array = new JSONArray();
            array.put(msg.getMsg());
            Intent intent = new Intent("com.selvonix.weiliao.ACTION_IMGPAGE");
            // The array holds only this picture, so the pager starts at its page 0 (the row
            // position would point past it).
            intent.putExtra("position", "0");
            intent.putExtra("url", array.toString());
            adapter.activity.startActivity(intent);
        }
    }
}
