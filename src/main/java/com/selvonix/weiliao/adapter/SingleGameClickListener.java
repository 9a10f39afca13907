/*
 * Click handler for a GameListAdapter2 row's single-game layout. In MyGameActivity.editMode it
 * toggles the row's selection and stops. Otherwise it logs an analytics event and launches the
 * game through startGame, the same path the start text takes.
 */
package com.selvonix.weiliao.adapter;

import android.view.View;

import com.selvonix.weiliao.activity.MyGameActivity;
import com.selvonix.weiliao.model.MyPlayGame;
import com.umeng.analytics.MobclickAgent;

class SingleGameClickListener implements View.OnClickListener {
    final MyPlayGame.DataBean.CollectListBean item;
    final int position;
    final GameListAdapter2 adapter;

    SingleGameClickListener(GameListAdapter2 adapter, MyPlayGame.DataBean.CollectListBean item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (MyGameActivity.editMode) {
            adapter.toggleSelect(item, position);
            return;
        }
        MobclickAgent.onEvent(adapter.context, "click_LIST_SINGLE_GAME");
        adapter.startGame(item);
    }
}
