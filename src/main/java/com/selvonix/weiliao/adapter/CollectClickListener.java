/*
 * Handles a tap on a game row's collect control for GameCollectAdapter2. When a uid is stored, it
 * asks the adapter to add the game to the collection or remove it, and the adapter's collected
 * flag picks which. With no uid, it starts the login action for a result. The game and position
 * are fixed when the listener is built.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.model.MyGameName;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.umeng.analytics.MobclickAgent;

class CollectClickListener implements View.OnClickListener {
    final GameCollectAdapter2 adapter;
    final MyGameName game;
    final int position;

    CollectClickListener(GameCollectAdapter2 adapter, MyGameName game, int position) {
        this.adapter = adapter;
        this.game = game;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Any stored uid other than the empty string takes the collect path; the empty string
        // sends the user to login instead.
        if (!"".equals(SharedPrefs.getString(adapter.activity, "uid"))) {
            // collected is one flag for the whole adapter, so in a collected list every tap
            // removes, and in any other list every tap adds.
            if (adapter.collected) {
                adapter.updateCollect(game.getGame_id(), "del");
                // The row's game is removed right after the "del" call is issued, by the game
                // itself, as its bind-time position may have moved since.
                adapter.games.remove(game);
            } else {
                MobclickAgent.onEvent(adapter.activity, "click_LIST_COLLECT_GAME");
                adapter.updateCollect(game.getGame_id(), "add");
            }
        } else {
            Intent intent = new Intent("com.selvonix.weiliao.ACTION_LOGIN");
            adapter.activity.startActivityForResult(intent, 0);
        }
    }
}
