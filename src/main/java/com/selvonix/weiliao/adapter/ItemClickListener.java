/*
 * Click handler for a GameListAdapter2 row's icon. In MyGameActivity.editMode it toggles the row's
 * selection and stops; otherwise it launches the game through startGame.
 */
package com.selvonix.weiliao.adapter;

import android.view.View;

import com.selvonix.weiliao.activity.MyGameActivity;
import com.selvonix.weiliao.model.MyPlayGame;

class ItemClickListener implements View.OnClickListener {
    final GameListAdapter2 adapter;
    final MyPlayGame.DataBean.CollectListBean item;
    final int position;

    ItemClickListener(GameListAdapter2 adapter, MyPlayGame.DataBean.CollectListBean item, int position) {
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
        adapter.startGame(item);
    }
}
