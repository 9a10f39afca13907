/*
 * Click handler that launches one CollectListBean game through GameCollectAdapter's startGame
 * without checking edit mode. It holds the adapter and the item it was given at construction.
 */
package com.selvonix.weiliao.adapter;

import android.view.View;

import com.selvonix.weiliao.model.MyPlayGame;

class ItemStartListener implements View.OnClickListener {
    final GameCollectAdapter adapter;
    final MyPlayGame.DataBean.CollectListBean item;

    ItemStartListener(GameCollectAdapter adapter, MyPlayGame.DataBean.CollectListBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.startGame(item);
    }
}
