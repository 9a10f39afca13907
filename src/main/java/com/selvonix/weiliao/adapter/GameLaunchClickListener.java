/*
 * Starts a shared game from the feed. The game's id, link, name, category, type and icon go in as
 * extras, with is_Pk set to "0", using request code 0.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.model.MyGameName;

class GameLaunchClickListener implements View.OnClickListener {
	private final MyGameName gameName;
	private final CommunityAdapter adapter;

	GameLaunchClickListener(CommunityAdapter adapter, MyGameName name) {
		this.adapter = adapter;
		this.gameName = name;
	}

	public void onClick(View v) {
		// The target is the single-player class set by CommunityAdapter's type mapping. For type
		// "2" with an unmatched id, no class was set there.
		Intent intent = new Intent(adapter.activity, this.gameName.getmSingleClass());
		intent.putExtra("game_id", this.gameName.getGame_id());
		intent.putExtra("game_url", this.gameName.getLink());
		intent.putExtra("game_name", this.gameName.getGame_name());
		intent.putExtra("category_id", this.gameName.getCategory_id());
		intent.putExtra("game_type", this.gameName.getGame_type());
		intent.putExtra("game_icon", this.gameName.getImage());
		intent.putExtra("is_Pk", "0");
		adapter.activity.startActivityForResult(intent,0);
	}
}
