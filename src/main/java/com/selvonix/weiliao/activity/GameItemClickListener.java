/*
 * Opens the game screen described by a MyGameName entry. The entry's id, link, name, category,
 * type and image go in as extras, is_Pk is always "0", and the screen is started for a result with
 * request code 0.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.model.MyGameName;

final class GameItemClickListener implements View.OnClickListener {

    final CommunityDetailActivity detailActivity;
    final MyGameName gameName;

    GameItemClickListener(CommunityDetailActivity communityDetailActivity, MyGameName gameName) {
        this.detailActivity = communityDetailActivity;
        this.gameName = gameName;
    }

    @Override
    public void onClick(View v) {
        // The target Activity class comes from the entry itself, so one listener type can open
        // different game screens.
        Intent intent = new Intent(detailActivity, gameName.getmSingleClass());
        intent.putExtra("game_id", gameName.getGame_id());
        intent.putExtra("game_url", gameName.getLink());
        intent.putExtra("game_name", gameName.getGame_name());
        intent.putExtra("category_id", gameName.getCategory_id());
        intent.putExtra("game_type", gameName.getGame_type());
        intent.putExtra("game_icon", gameName.getImage());
        intent.putExtra("is_Pk", "0");
        detailActivity.startActivityForResult(intent, 0);
    }
}
