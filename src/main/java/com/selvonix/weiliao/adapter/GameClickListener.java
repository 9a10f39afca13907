/*
 * Starts the single-player activity class held by a MyGameName that TopicListAdapter.getView
 * assembled from a shared topic. The game's id, link, name, category, type and icon go along as
 * extras, with is_Pk fixed to "0", through startActivityForResult with request code 0.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.model.MyGameName;

class GameClickListener implements View.OnClickListener {
    final MyGameName game;
    final TopicListAdapter adapter;

    GameClickListener(TopicListAdapter adapter, MyGameName game) {
        this.adapter = adapter;
        this.game = game;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, game.getmSingleClass());
        intent.putExtra("game_id", game.getGame_id());
        intent.putExtra("game_url", game.getLink());
        intent.putExtra("game_name", game.getGame_name());
        intent.putExtra("category_id", game.getCategory_id());
        intent.putExtra("game_type", game.getGame_type());
        intent.putExtra("game_icon", game.getImage());
        intent.putExtra("is_Pk", "0");
        adapter.activity.startActivityForResult(intent, 0);
    }
}
