/*
 * Click handler for a GameListAdapter2 row's select icon. Every click toggles that row's selection
 * through toggleSelect, whether or not MyGameActivity.editMode is set.
 */
package com.selvonix.weiliao.adapter;

import android.view.View;

import com.selvonix.weiliao.model.MyPlayGame;

class SelectClickListener implements View.OnClickListener {
    final MyPlayGame.DataBean.CollectListBean item;
    final int position;
    final GameListAdapter2 adapter;

    SelectClickListener(GameListAdapter2 adapter, MyPlayGame.DataBean.CollectListBean item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.toggleSelect(item, position);
    }
}
