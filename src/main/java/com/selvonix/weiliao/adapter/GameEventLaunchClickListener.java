/*
 * Opens the game's own activity for a result when its row is tapped, after logging the
 * click_LIST_SINGLE_GAME analytics event. The target class comes from the game model. The intent
 * carries the game's id, link, name, type, category id and image under fixed extra keys, with
 * is_Pk set to the string "0". The result goes back to the adapter's activity under request code
 * 0.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.model.MyGameName;
import com.umeng.analytics.MobclickAgent;

class GameEventLaunchClickListener implements View.OnClickListener {
    final GameCollectAdapter2 adapter;
    final MyGameName game;

    GameEventLaunchClickListener(GameCollectAdapter2 adapter, MyGameName game) {
        this.adapter = adapter;
        this.game = game;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(adapter.activity, "click_LIST_SINGLE_GAME");

        Intent intent = new Intent(adapter.activity, game.getmSingleClass());
        intent.putExtra("game_id", game.getGame_id());
        intent.putExtra("game_url", game.getLink());
        intent.putExtra("game_name", game.getGame_name());
        intent.putExtra("game_type", game.getGame_type());
        intent.putExtra("category_id", game.getCategory_id());
        intent.putExtra("game_icon", game.getImage());
        intent.putExtra("is_Pk", "0");
        adapter.activity.startActivityForResult(intent, 0);
    }
}
