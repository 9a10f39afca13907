package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.activity.ChooseRoomActivity;
import com.selvonix.weiliao.model.MyGameName;

/**
 * Opens the game's room lobby (大厅) with the game's id, name and url, the extras the lobby reads.
 */
class ChooseRoomClickListener implements View.OnClickListener {
    final GameCollectAdapter2 adapter;
    final MyGameName game;

    ChooseRoomClickListener(GameCollectAdapter2 adapter, MyGameName game) {
        this.adapter = adapter;
        this.game = game;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, ChooseRoomActivity.class);
        intent.putExtra("game_id", game.getGame_id());
        intent.putExtra("game_name", game.getGame_name());
        intent.putExtra("game_url", game.getLink());
        adapter.activity.startActivity(intent);
    }
}
