package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.model.MyGameName;

/**
 * Opens the game's single-player activity, passing its details as string extras. is_Pk is always
 * "0" from this path, and the request code is 0.
 */
class GameLaunchClickListener implements View.OnClickListener {
	private final MyGameName gameName;
	private final CommunityAdapter adapter;

	GameLaunchClickListener(CommunityAdapter adapter, MyGameName name) {
		this.adapter = adapter;
		this.gameName = name;
	}

	public void onClick(View v) {
		Intent i = new Intent(adapter.activity, this.gameName.getmSingleClass());
		i.putExtra("game_id", this.gameName.getGame_id());
		i.putExtra("game_url", this.gameName.getLink());
		i.putExtra("game_name", this.gameName.getGame_name());
		i.putExtra("category_id", this.gameName.getCategory_id());
		i.putExtra("game_type", this.gameName.getGame_type());
		i.putExtra("game_icon", this.gameName.getImage());
		i.putExtra("is_Pk", "0");
		adapter.activity.startActivityForResult(i,0);
	}
}
