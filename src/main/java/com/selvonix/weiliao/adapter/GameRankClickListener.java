/*
 * Opens RankingActivity for a GameListAdapter2 row. While MyGameActivity.editMode is set, it
 * instead toggles the row's selection and returns. Before opening the screen it logs an analytics
 * event and saves the game id and name to shared preferences.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.activity.MyGameActivity;
import com.selvonix.weiliao.activity.RankingActivity;
import com.selvonix.weiliao.model.MyPlayGame;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.umeng.analytics.MobclickAgent;

class GameRankClickListener implements View.OnClickListener {
    final MyPlayGame.DataBean.CollectListBean item;
    final int position;
    final GameListAdapter2 adapter;

    GameRankClickListener(GameListAdapter2 adapter, MyPlayGame.DataBean.CollectListBean item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (MyGameActivity.editMode) {
            adapter.toggleSelect(item, position);
            return;
        }
        MobclickAgent.onEvent(adapter.context, "click_LIST_GAMERANK");
        Intent intent = new Intent(adapter.context, RankingActivity.class);
        String str = item.getGame_id() + "";

        String temple =item.getGame_name();

        SharedPrefs.savePref(adapter.context, "game_id", item.getGame_id() + "");

        SharedPrefs.savePref(adapter.context, "game_name", item.getGame_name());

        // Unlike the saved preference, the extras take the getters' values directly with no string
        // concatenation, so a null id is put as null.
        intent.putExtra("game_id", item.getGame_id());

        intent.putExtra("game_name", item.getGame_name());

        adapter.context.startActivity(intent);
    }
}
