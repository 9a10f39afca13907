/*
 * Launches a game from a community topic: starts the game's single-player activity for a result,
 * passing its id, link, name, category, type and icon as extras, with is_Pk set to 0.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.model.MyGameName;

class GameEnterListener implements View.OnClickListener {
	final CommunityTopicAdapter adapter;
	final MyGameName game;

	GameEnterListener(CommunityTopicAdapter adapter, MyGameName game) {
		this.adapter = adapter;
		this.game = game;
	}

	@Override
	public void onClick(View v) {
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
