/*
 * Confirm handler for deleting a friend: it closes deleteDialog, calls sendAddFriend with the
 * user's fields and type "2", then deletes local sessions on a background thread.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

import java.text.SimpleDateFormat;

class DeleteClickListener implements View.OnClickListener {
    final InfoSetActivity listener;

    DeleteClickListener(InfoSetActivity infoSetActivity) {
        this.listener = infoSetActivity;
    }

    @Override
    public void onClick(View v) {
        this.listener.deleteDialog.dismiss();
        new SimpleDateFormat("MM-dd HH:mm");
        InfoSetActivity infoSetActivity = this.listener;
        infoSetActivity.sendAddFriend(infoSetActivity.userName, this.listener.nickName, this.listener.portrait, this.listener.userId, "2");
        // DeleteRunnable reports its result back through the activity's handler.
        new Thread(new DeleteRunnable(this)).start();
    }
}
