/*
 * On a tap, logs the click_FINDSAMEGAME analytics event and asks GameCollectAdapter2 to request
 * games for the category id of the game captured when the listener was built.
 */
package com.selvonix.weiliao.adapter;

import android.view.View;

import com.selvonix.weiliao.model.MyGameName;
import com.umeng.analytics.MobclickAgent;

class FindSameGameClickListener implements View.OnClickListener {
    final GameCollectAdapter2 adapter;
    final MyGameName game;

    FindSameGameClickListener(GameCollectAdapter2 adapter, MyGameName game) {
        this.adapter = adapter;
        this.game = game;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(adapter.activity, "click_FINDSAMEGAME");
        adapter.requestGameInfo(game.getCategory_id());
    }
}
