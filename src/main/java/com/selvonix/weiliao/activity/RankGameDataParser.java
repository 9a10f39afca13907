/*
 * Turns the ranking game JSON from the intent extra rank_game into result entries, then tells the
 * activity's handler to build the tabs. Under data, the sort array gives the key order, map gives
 * each key's title and list gives each key's link.
 */
package com.selvonix.weiliao.activity;

import android.os.Message;

import com.selvonix.weiliao.model.PlayRankResult;
import com.selvonix.weiliao.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RankGameDataParser implements Runnable {
    final RankGameActivity activity;

    RankGameDataParser(RankGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String data = activity.getIntent().getStringExtra("rank_game");
            JSONObject json = new JSONObject(data);
            json = json.getJSONObject("data");
            JSONArray sort = json.getJSONArray("sort");
            LogUtils.logInfo("sort = " + sort);
            JSONObject titleMap = json.getJSONObject("map");
            LogUtils.logInfo("map = " + titleMap);
            JSONObject linkMap = json.getJSONObject("list");
            LogUtils.logInfo("list = " + linkMap);
            // Results follow the sort order: with sort ["w","m"], the first entry takes map.w and
            // list.w and gets the activity's gameId. A key missing from map or list gives an empty
            // title or link.
            for (int i = 0; i < sort.length(); i++) {
                LogUtils.logInfo("sort.optString(" + i + ") = "
                        + sort.optString(i));
                LogUtils.logInfo("map.optString(" + sort.optString(i) + ") = "
                        + titleMap.optString(sort.optString(i)));

                PlayRankResult result = new PlayRankResult();
                result.setTitle(titleMap.optString(sort.optString(i)));
                result.setLink(linkMap.optString(sort.optString(i)));
                result.setGame_id(activity.gameId);

                activity.rankResults.add(result);
            }

            // Message 0 is sent only after every entry has been added; a parse error skips it, so
            // no tabs are built.
            Message msg = new Message();
            msg.what = 0;
            activity.handler.sendMessage(msg);
        } catch (JSONException e) {
            LogUtils.logInfo("rank_game parse failed: " + e);
        }
    }
}
