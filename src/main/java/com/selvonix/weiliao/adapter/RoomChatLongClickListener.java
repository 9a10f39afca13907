/*
 * Shows a one-item delete dialog when a room chat row is long-pressed, keeping the row position
 * for RoomChatDeleteListener to read.
 */
package com.selvonix.weiliao.adapter;

import android.app.AlertDialog;
import android.view.View;

class RoomChatLongClickListener implements View.OnLongClickListener {
    final RoomChatMsgAdapter adapter;
    int position;

    public RoomChatLongClickListener(RoomChatMsgAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                adapter.activity);
        builder.setItems(new String[]{"删除"},
                new RoomChatDeleteListener(this));

        builder.create().show();
        // True consumes the long press, so the view's click listener does not also fire.
        return true;

    }

}
