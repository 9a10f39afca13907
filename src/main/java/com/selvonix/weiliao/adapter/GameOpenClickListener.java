/*
 * Launches the game's activity on a tap with no analytics event, using the activity class supplied
 * by the game model. It puts id, link, name, type, category id, image and is_Pk "0" as extras. It
 * starts for a result with request code 0, so the outcome returns to the adapter's activity.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.model.MyGameName;

class GameOpenClickListener implements View.OnClickListener {
    final GameCollectAdapter2 adapter;
    final MyGameName game;

    GameOpenClickListener(GameCollectAdapter2 adapter, MyGameName game) {
        this.adapter = adapter;
        this.game = game;
    }

    @Override
    public void onClick(View view) {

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
