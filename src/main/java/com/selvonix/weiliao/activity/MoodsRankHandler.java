/*
 * Updates the popularity-ranking list on message what 0, using the size of the activity's games
 * list to track paging.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.selvonix.weiliao.adapter.GameCollectAdapter2;
import com.selvonix.weiliao.handler.MyHandler;

class MoodsRankHandler extends MyHandler {
    final MoodsRankActivity activity;

    MoodsRankHandler(MoodsRankActivity moodsRankActivity, Activity activity) {
        super(activity);
        this.activity = moodsRankActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Fewer than 20 newly loaded games is treated as the last page, so the load-more footer is
                // hidden (8 is View.GONE).
                if (this.activity.games.size() - this.activity.page < 20) {
                    this.activity.listView.setFooterViewVisity(View.GONE);
                }
                this.activity.page = this.activity.games.size();
                // The first update creates and attaches the adapter and returns before
                // stopLoadMore. Later updates notify the adapter and end the load-more state.
                if (this.activity.gameAdapter == null) {
                    this.activity.gameAdapter = new GameCollectAdapter2(this.activity, this.activity.games, false, false, "");
                    this.activity.listView.setAdapter(this.activity.gameAdapter);
                    return;
                }
                this.activity.gameAdapter.notifyDataSetChanged();
                this.activity.listView.stopLoadMore();
                return;
            default:
                return;
        }
    }
}
