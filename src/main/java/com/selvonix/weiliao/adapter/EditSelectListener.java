/*
 * Click handler for a GameListAdapter2 row's delete layout. While MyGameActivity.editMode is set,
 * a click toggles that row's selection through toggleSelect; outside edit mode the click does
 * nothing.
 */
package com.selvonix.weiliao.adapter;

import android.view.View;

import com.selvonix.weiliao.activity.MyGameActivity;
import com.selvonix.weiliao.model.MyPlayGame;

class EditSelectListener implements View.OnClickListener {
    final MyPlayGame.DataBean.CollectListBean item;
    final int position;
    final GameListAdapter2 adapter;

    EditSelectListener(GameListAdapter2 adapter, MyPlayGame.DataBean.CollectListBean item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (MyGameActivity.editMode) {
            adapter.toggleSelect(item, position);
        }
    }
}
