/*
 * Parses the ranking JSON passed in the "hot_rank" intent extra and hands it to the activity's
 * parseGameList. Text that is not valid JSON is silently ignored.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class MoodsRankLoader implements Runnable {
    final MoodsRankActivity activity;

    MoodsRankLoader(MoodsRankActivity moodsRankActivity) {
        this.activity = moodsRankActivity;
    }

    @Override
    public void run() {
        String hotRank = this.activity.getIntent().getStringExtra("hot_rank");
        LogUtils.logInfo("moodsRankActivity:hot_rank==" + hotRank);
        try {
            this.activity.parseGameList(new JSONObject(hotRank));
        } catch (JSONException e) {
        }
    }
}
