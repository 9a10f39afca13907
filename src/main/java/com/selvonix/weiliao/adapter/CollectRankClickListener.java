/*
 * Opens RankingActivity for one GameCollectAdapter2 row. It logs an analytics event, saves the
 * game's id and name to shared preferences, then passes the same two values as intent extras.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.activity.RankingActivity;
import com.selvonix.weiliao.model.MyGameName;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.umeng.analytics.MobclickAgent;

class CollectRankClickListener implements View.OnClickListener {

    final MyGameName item;
    final GameCollectAdapter2 adapter;

    CollectRankClickListener(GameCollectAdapter2 adapter, MyGameName item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(adapter.activity, "click_LIST_GAMERANK");
        Intent intent = new Intent(adapter.activity, RankingActivity.class);

        // Both values are appended to an empty string, so a null id or name is saved and sent as
        // the text "null" instead of throwing.
        SharedPrefs.savePref(adapter.activity, "game_id", item.getGame_id() + "");

        SharedPrefs.savePref(adapter.activity, "game_name", item.getGame_name() + "");

        intent.putExtra("game_id", item.getGame_id() + "");

        intent.putExtra("game_name", item.getGame_name() + "");

        adapter.activity.startActivity(intent);
    }
}
