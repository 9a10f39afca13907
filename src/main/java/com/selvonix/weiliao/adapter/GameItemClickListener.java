/*
 * Opens NetGameActivity for the game in one GameListAdapter row. It keeps only the row position
 * and reads the game from the adapter's list when clicked, copying id, link, name, category, type
 * and image into intent extras and setting is_Pk to "0".
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.activity.NetGameActivity;

class GameItemClickListener implements View.OnClickListener {

    final int position;
    final GameListAdapter adapter;

    GameItemClickListener(GameListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, NetGameActivity.class);

        // The lookup happens at click time, so the list must still hold an entry at this position
        // when the user taps the row.
        intent.putExtra("game_id", adapter.games.get(position).getGame_id());
        intent.putExtra("game_url", adapter.games.get(position).getLink());
        intent.putExtra("game_name", adapter.games.get(position).getGame_name());
        intent.putExtra("category_id", adapter.games.get(position).getCategory_id());
        intent.putExtra("game_type", adapter.games.get(position).getGame_type());
        intent.putExtra("game_icon", adapter.games.get(position).getImage());
        intent.putExtra("is_Pk", "0");

        adapter.context.startActivity(intent);
    }
}
