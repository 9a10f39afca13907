/*
 * Appends each page of games posted as message what 50 to MyGameActivity's games list and shows
 * the result in the game grid.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.os.Message;

import com.selvonix.weiliao.adapter.GameListAdapter2;
import com.selvonix.weiliao.handler.MyHandler;

import java.util.List;

class MyGameHandler extends MyHandler {
    final MyGameActivity activity;

    MyGameHandler(MyGameActivity myGameActivity, Activity activity) {
        super(activity);
        this.activity = myGameActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 50:
                List gamelist = (List) msg.obj;
                this.activity.games.addAll(gamelist);
                // The first page creates a GameListAdapter2 over the shared games list; later
                // pages only notify it. games must therefore stay the same list object and be
                // cleared rather than replaced when reloading.
                if (this.activity.adapter == null) {
                    this.activity.adapter = new GameListAdapter2(this.activity, this.activity.games);
                    this.activity.gameGrid.setAdapter(this.activity.adapter);
                    return;
                }
                this.activity.adapter.notifyDataSetChanged();
                return;
            default:
                return;
        }
    }
}
