/*
 * Click handler for a GameListAdapter2 row's start text. It launches the row's game through
 * startGame without checking edit mode.
 */
package com.selvonix.weiliao.adapter;

import android.view.View;

import com.selvonix.weiliao.model.MyPlayGame;

class GameStartListener implements View.OnClickListener {
    final GameListAdapter2 adapter;
    final MyPlayGame.DataBean.CollectListBean item;

    GameStartListener(GameListAdapter2 adapter, MyPlayGame.DataBean.CollectListBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.startGame(item);
    }
}
