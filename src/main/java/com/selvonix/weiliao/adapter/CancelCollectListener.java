/*
 * Click handler for a GameListAdapter2 row's delete text. It holds the row's item and position as
 * they were when the row was bound, and passes the game id and that position to
 * MyGameActivity.setGameTop.
 */
package com.selvonix.weiliao.adapter;

import android.view.View;

import com.selvonix.weiliao.activity.MyGameActivity;
import com.selvonix.weiliao.model.MyPlayGame;

class CancelCollectListener implements View.OnClickListener {
    final MyPlayGame.DataBean.CollectListBean item;
    final int position;
    final GameListAdapter2 adapter;

    CancelCollectListener(GameListAdapter2 adapter, MyPlayGame.DataBean.CollectListBean item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MyGameActivity.instance.setGameTop(item.getGame_id(), position);

    }
}
