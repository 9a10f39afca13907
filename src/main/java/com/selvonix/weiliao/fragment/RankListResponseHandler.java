/*
 * Handles one page of LinkRankFragment's player ranking. On status "200" it uses the first entry
 * of data.sort as the key into data.list, turns each top_list entry into a PlayerRank appended to
 * players, advances startIndex, and asks the fragment's handler to refresh the adapter. Network
 * failures, non-200 replies and JSON errors show the network toast and end the load-more state.
 */
package com.selvonix.weiliao.fragment;

import android.widget.Toast;

import com.selvonix.weiliao.model.PlayerRank;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RankListResponseHandler extends AsyncHttpResponseHandler {
    final LinkRankFragment host;

    RankListResponseHandler(final LinkRankFragment host) {
        this.host = host;
    }

    @Override
    //请求失败
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        MToast.show(host.context, "哎呦，阿喵发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
        host.rankList.stopLoadMore();
    }

    @Override
    //请求成功
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String result;
        try {
            result = new String(responseBody, "utf-8");
            LogUtils.logError("result = " + result);
            JSONObject jsonObj = new JSONObject(result);
            // Status is read with optString, so a numeric 200 in the JSON matches as well as a
            // string one.
            String status = jsonObj.optString("status");
            if ("200".equals(status)) {
                JSONObject dataObj = jsonObj.getJSONObject("data");
                JSONArray sortArray = dataObj.getJSONArray("sort");
                // Only the first sort key is used; its value names the object inside data.list
                // that holds top_list.
                String sortFlag = sortArray.optString(0);
                JSONObject listObj = dataObj.getJSONObject("list");
                JSONObject sortObj = listObj.getJSONObject(sortFlag);
                JSONArray rankArray = sortObj.getJSONArray("top_list");
                // A page with fewer than 10 rows is treated as the last one: 7 rows, for example,
                // hide the footer and are still appended.
                if (rankArray.length() < 10) {
                    host.handler.sendEmptyMessage(1);
                }
                for (int i = 0; i < rankArray.length(); i++) {
                    JSONObject rankObj = (JSONObject) rankArray.get(i);
                    PlayerRank rank = new PlayerRank();
                    rank.setUser_id(rankObj.optString("user_id"));
                    rank.setUser_name(rankObj.optString("user_name"));
                    rank.setUser_level(rankObj.optString("user_level"));
                    // game_score is stored in the rank_number field, and the game id comes from
                    // the fragment's rankResult rather than from each row.
                    rank.setRank_number(rankObj.optString("game_score"));
                    rank.setPortrait(rankObj.optString("portrait"));
                    rank.setGame_id(host.rankResult.getGame_id());
                    host.players.add(rank);
                }
                // The next page starts at the number of players held, for example 20 after two
                // full pages.
                host.startIndex = host.players.size();
                host.rankList.stopLoadMore();
                host.handler.sendEmptyMessage(2);
            } else {
                MToast.show(host.context, "哎呦，阿喵发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
                host.rankList.stopLoadMore();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
            MToast.show(host.context, "哎呦，阿喵发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
            host.rankList.stopLoadMore();
        }
    }
}
