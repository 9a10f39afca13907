/*
 * Opens NetGameMoreSortActivity and passes the tapped category's id as the "category_id" extra.
 * The category is looked up in the adapter's list when the click happens, not when the listener is
 * created.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.activity.NetGameMoreSortActivity;

class GameClassifyClickListener implements View.OnClickListener {

    final GameClassifyAdapter owner;

    final int position;

    GameClassifyClickListener(GameClassifyAdapter owner,int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context,NetGameMoreSortActivity.class);
        intent.putExtra("category_id", owner.categories.get(position).getId());
        owner.context.startActivity(intent);
    }

}
